/*
 * Screen that lists bundled third-party libraries with Jetpack Compose. onCreate builds a fixed
 * two-entry list and sets content that wraps LibrariesScreen in AppTheme. showLibraries renders
 * that list as a LazyColumn, with one item per entry, drawn by LibrariesItemRenderer. Each call
 * opens and closes a restart group; when Compose returns a scope for it, a RecomposeBlock is
 * registered so that Compose can call showLibraries again with the same list and flags.
 */
package com.lantarel.CitasClient.activitys;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.booking.Library;
import app.callbacks.IndexedItemMapper;
import app.callbacks.LibrariesItemRenderer;
import app.callbacks.NoOpHandler;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import theme.ThemeKt;

public final class LibrariesActivity extends ComponentActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hard-coded list, captured by the content lambda and passed unchanged to LibrariesScreen.
        // Nothing is loaded at run time.
        final var libraries = CollectionsKt.listOf(new Library[] {
                new Library("Retrofit", "https://square.github.io/retrofit/"),
                new Library("RootBeer", "https://github.com/scottyab/rootbeer")
        });
        final class ContentLambda extends Lambda implements Function2 {
            @Override
            public final Object invoke(Object composer, Object composer1) {
                Composer composer2 = (Composer) composer;
                // Skip when nothing changed and the composer allows skipping
                if ((((Number) composer1).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    ThemeKt.AppTheme(false, (Function2) ComposableLambdaKt.composableLambda(composer2, 1316543173, true, new LibrariesScreen(LibrariesActivity.this, libraries)), composer2, 48, 1);
                }
                return Unit.INSTANCE;
            }

            public ContentLambda() {
                super(2);
            }
        }

        // The null argument means no parent composition context is supplied; the lambda instance
        // becomes the activity's root content.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(938681508, true, new ContentLambda()));
    }

    public final void showLibraries(List<Library> libraries, Composer composer1, int i) {
        Intrinsics.checkNotNullParameter(libraries, "libraries");
        // startRestartGroup must be paired with the endRestartGroup below; everything composed in
        // between belongs to this group.
        Composer composer = composer1.startRestartGroup(-1854949243);
        LazyDslKt.LazyColumn(null, null, null, false, null, null, null, false, new LibraryListContent(i, this, libraries), composer, 0, 255);
        final ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // endRestartGroup returns null when there is nothing to restart. Only a non-null scope
            // gets the block that re-runs this method.
            scope.updateScope(new RecomposeBlock(i, this, libraries));
        }
    }

    /**
     * Content lambda for the LazyColumn. The item count is the list size, so an empty list renders
     * no rows. The key argument is null, so rows are identified by position.
     */
    private final class LibraryListContent extends Lambda implements Function1 {
        private final LibrariesActivity activity;
        private final List<Library> libraries;
        private final int flags;

        @Override
        public final Object invoke(Object receiver) {
            LazyListScope scope = (LazyListScope) receiver;
            Intrinsics.checkNotNullParameter(scope, "$this$LazyColumn");
            final List<Library> listl = libraries;
            final LibrariesActivity recreate = activity;
            final int flag = flags;
            scope.items(listl.size(), null, new IndexedItemMapper(listl, NoOpHandler.instance), (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new LibrariesItemRenderer(flag, recreate, listl)));
            return Unit.INSTANCE;
        }

        LibraryListContent(int flags, LibrariesActivity activity, List<Library> libraries) {
            super(1);
            this.libraries = libraries;
            this.activity = activity;
            this.flags = flags;
        }
    }

    /**
     * Re-entry point for recomposition. It reads and discards the incoming int, and calls
     * showLibraries with the stored flags, with the lowest bit set and passed through
     * updateChangedFlags.
     */
    private final class RecomposeBlock extends Lambda implements Function2 {
        private final LibrariesActivity activity;
        private final List<Library> libraries;
        private final int flags;

        @Override
        public final Object invoke(Object composer, Object i) {
            Composer composer1 = (Composer) composer;
            ((Number) i).intValue();
            activity.showLibraries(libraries, composer1, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
            return Unit.INSTANCE;
        }

        RecomposeBlock(int flags, LibrariesActivity activity, List<Library> libraries) {
            super(2);
            this.activity = activity;
            this.libraries = libraries;
            this.flags = flags;
        }
    }
}
