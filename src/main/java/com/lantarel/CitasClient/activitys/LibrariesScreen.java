/*
 * Composable body that forwards the captured libraries list to the activity's showLibraries, or
 * reuses the last output when Compose says it may skip.
 */
package com.lantarel.CitasClient.activitys;

import androidx.compose.runtime.Composer;

import app.booking.Library;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Content of the libraries screen inside the app theme: the activity's list of libraries.
 */
public final class LibrariesScreen extends Lambda implements Function2 {
    private final LibrariesActivity activity;
    private final List<Library> libraries;

    public LibrariesScreen(LibrariesActivity activity, List<Library> libraries) {
        super(2);
        this.activity = activity;
        this.libraries = libraries;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // When the masked changed flags equal 2 and the composer is skipping, the group's previous
        // output is kept and showLibraries is not called; otherwise it runs with changed flags 0.
        if ((((Number) changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            this.activity.showLibraries(this.libraries, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
