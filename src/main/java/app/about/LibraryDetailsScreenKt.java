/*
 * Draws one library as a tappable Material card. The card holds a link icon, the library name, its
 * license text below the name, and an open-in-new icon at the trailing edge. The two icons are
 * vector graphics built from path commands on first use and cached in static fields.
 * LibraryDetails nests local lambda classes: CardContent holds a Row built from CardRow, which
 * holds a Column built from TextColumn, which holds a Row built from NameRow. Each inner class
 * reads the library, activity and alignment captured from the outer call. After the card, a
 * restart lambda is registered so the composer can call LibraryDetails again with the same
 * arguments.
 */
package app.about;

import android.app.Activity;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;

import app.booking.Library;
import app.compose.ComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LibraryDetailsScreenKt {
    /**
     * Cached link icon; null until linkIcon() first builds it.
     */
    private static ImageVector linkIcon;
    /**
     * Cached open-in-new icon; null until openIcon() first builds it.
     */
    private static ImageVector openIcon;

    /** The "Filled.Link" icon, built once. */
    private static ImageVector linkIcon() {
        // Builds the vector only on the first call; every later call returns the same cached
        // instance.
        if (linkIcon == null) {
            // Default size and viewport are both 24 by 24, so the path coordinates below map
            // one-to-one onto the icon's units.
            ImageVector.Builder builder = ComposeCalls.imageVectorBuilder("Filled.Link", 24.0F, 24.0F, 24.0F, 24.0F);
            PathBuilder path = new PathBuilder();
            path.moveTo(3.9F, 12.0F);
            path.curveToRelative(0.0F, -1.71F, 1.39F, -3.1F, 3.1F, -3.1F);
            path.horizontalLineToRelative(4.0F);
            path.lineTo(11.0F, 7.0F);
            path.lineTo(7.0F, 7.0F);
            path.curveToRelative(-2.76F, 0.0F, -5.0F, 2.24F, -5.0F, 5.0F);
            path.reflectiveCurveToRelative(2.24F, 5.0F, 5.0F, 5.0F);
            path.horizontalLineToRelative(4.0F);
            path.verticalLineToRelative(-1.9F);
            path.lineTo(7.0F, 15.1F);
            path.curveToRelative(-1.71F, 0.0F, -3.1F, -1.39F, -3.1F, -3.1F);
            path.close();
            path.moveTo(8.0F, 13.0F);
            path.horizontalLineToRelative(8.0F);
            path.verticalLineToRelative(-2.0F);
            path.lineTo(8.0F, 11.0F);
            path.verticalLineToRelative(2.0F);
            path.close();
            path.moveTo(17.0F, 7.0F);
            path.horizontalLineToRelative(-4.0F);
            path.verticalLineToRelative(1.9F);
            path.horizontalLineToRelative(4.0F);
            path.curveToRelative(1.71F, 0.0F, 3.1F, 1.39F, 3.1F, 3.1F);
            path.reflectiveCurveToRelative(-1.39F, 3.1F, -3.1F, 3.1F);
            path.horizontalLineToRelative(-4.0F);
            path.lineTo(13.0F, 17.0F);
            path.horizontalLineToRelative(4.0F);
            path.curveToRelative(2.76F, 0.0F, 5.0F, -2.24F, 5.0F, -5.0F);
            path.reflectiveCurveToRelative(-2.24F, -5.0F, -5.0F, -5.0F);
            path.close();
            // The path is filled with solid black. The tint passed where the icon is drawn decides
            // its final on-screen color.
            ComposeCalls.addPath(builder, path.getNodes(), ComposeCalls.solidColor(ComposeCalls.BLACK));
            linkIcon = builder.build();
        }
        return linkIcon;
    }

    /** The "Filled.OpenInNew" icon, built once. */
    private static ImageVector openIcon() {
        // Uses the same build-once pattern as linkIcon(), with its own cache field.
        if (openIcon == null) {
            ImageVector.Builder builder = ComposeCalls.imageVectorBuilder("Filled.OpenInNew", 24.0F, 24.0F, 24.0F, 24.0F);
            PathBuilder path = new PathBuilder();
            path.moveTo(19.0F, 19.0F);
            path.horizontalLineTo(5.0F);
            path.verticalLineTo(5.0F);
            path.horizontalLineToRelative(7.0F);
            path.verticalLineTo(3.0F);
            path.horizontalLineTo(5.0F);
            path.curveToRelative(-1.11F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
            path.verticalLineToRelative(14.0F);
            path.curveToRelative(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
            path.horizontalLineToRelative(14.0F);
            path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
            path.verticalLineToRelative(-7.0F);
            path.horizontalLineToRelative(-2.0F);
            path.verticalLineToRelative(7.0F);
            path.close();
            path.moveTo(14.0F, 3.0F);
            path.verticalLineToRelative(2.0F);
            path.horizontalLineToRelative(3.59F);
            path.lineToRelative(-9.83F, 9.83F);
            path.lineToRelative(1.41F, 1.41F);
            path.lineTo(19.0F, 6.41F);
            path.verticalLineTo(10.0F);
            path.horizontalLineToRelative(2.0F);
            path.verticalLineTo(3.0F);
            path.horizontalLineToRelative(-7.0F);
            path.close();
            // The nodes must be added to the builder before build() is called, because build()
            // freezes the vector.
            ComposeCalls.addPath(builder, path.getNodes(), ComposeCalls.solidColor(ComposeCalls.BLACK));
            openIcon = builder.build();
        }
        return openIcon;
    }

    /**
     * The composer and changed flags are supplied by the Compose runtime. The Recompose lambda
     * below passes them back in on later calls.
     */
    public static final void LibraryDetails(Library library, Activity thisActivity, Composer composer, int changed) {
        // A null library or activity throws here, before any group is opened on the composer.
        Intrinsics.checkNotNullParameter(library, "library");
        Intrinsics.checkNotNullParameter(thisActivity, "thisActivity");
        // Opens a restart group under a fixed key. It must be closed by endRestartGroup below, or
        // the composer's group stack becomes unbalanced.
        Composer restartComposer = composer.startRestartGroup(1576525694);
        // The empty modifier chain, which the card and the clickable row both build on.
        Modifier emptyModifier = Modifier.Companion;
        // Shared by both rows so that icons and text line up on their vertical centers.
        Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
        // The library is held in a local so the texts below read the same instance throughout
        // this pass.
        final Library currentLibrary = library;

        // Icon and name line, 8 apart.
        final class NameRow extends Lambda<Unit> implements Function3<RowScope, Composer, Integer, Unit> {
            NameRow() {
                // The 3 is the arity: scope, composer and flags.
                super(3);
            }

            @Override
            public Unit invoke(RowScope scope, Composer rowComposer, Integer rowChanged) {
                // The icon has no content description and is tinted with the current content
                // color.
                ComposeCalls.icon(linkIcon(), null, Modifier.Companion, AboutComposeCalls.contentColor(rowComposer, 0), rowComposer, 48);
                // The name is drawn at size 20, after the icon.
                ComposeCalls.text(currentLibrary.name, Modifier.Companion, ComposeCalls.UNSPECIFIED, 20, null, 0, null, rowComposer, 0);
                return Unit.INSTANCE;
            }
        }

        // Name line, then the description under it.
        final class TextColumn extends Lambda<Unit> implements Function3<ColumnScope, Composer, Integer, Unit> {
            TextColumn() {
                super(3);
            }

            @Override
            public Unit invoke(ColumnScope scope, Composer columnComposer, Integer columnChanged) {
                // Places the icon and name 8 apart, then puts the license text under them in the
                // same column.
                RowKt.Row(Modifier.Companion, AboutComposeCalls.spacedBy(8.0F), verticalAlignment, new NameRow(), columnComposer, 0, 0);
                // Drawn at size 16, smaller than the name above it.
                ComposeCalls.text(currentLibrary.licenseText, Modifier.Companion, ComposeCalls.UNSPECIFIED, 16, null, 0, null, columnComposer, 0);
                return Unit.INSTANCE;
            }
        }

        // Text column and the "open in browser" icon beside it.
        final class CardRow extends Lambda<Unit> implements Function3<RowScope, Composer, Integer, Unit> {
            CardRow() {
                super(3);
            }

            @Override
            public Unit invoke(RowScope scope, Composer rowComposer, Integer rowChanged) {
                // The column asks for full width. The trailing icon is composed after it in the
                // same row.
                ColumnKt.Column(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), null, null, new TextColumn(), rowComposer, 0, 6);
                // This is the only icon given a description text, because the link icon passes
                // null.
                ComposeCalls.icon(openIcon(), "Abrir en el navegador", Modifier.Companion, AboutComposeCalls.primaryColor(rowComposer, 0), rowComposer, 48);
                return Unit.INSTANCE;
            }
        }

        // Card body: a clickable row with the library texts and an "open in browser" icon
        final class CardContent extends Lambda<Unit> implements Function3<ColumnScope, Composer, Integer, Unit> {
            CardContent() {
                super(3);
            }

            @Override
            public Unit invoke(ColumnScope scope, Composer innerComposer, Integer flags) {
                // When the masked flags equal 16 and the composer reports it may skip, the whole
                // row is left untouched for this pass.
                if ((flags & 81) == 16 && innerComposer.getSkipping()) {
                    innerComposer.skipToGroupEnd();
                } else {
                    // The modifiers apply in order: full width, then clickable, then 16 padding.
                    // Because the padding sits inside the clickable area, taps in the padded
                    // margin also trigger the OpenUrlAction built from the activity and library.
                    Modifier cardModifier = ComposeCalls.padding(ComposeCalls.clickable(SizeKt.fillMaxWidth(emptyModifier, 1.0F),
                            new OpenUrlAction(thisActivity, currentLibrary)), 16.0F);
                    // SpaceBetween pushes the text column to the start and the icon to the end.
                    RowKt.Row(cardModifier, Arrangement.INSTANCE.getSpaceBetween(), verticalAlignment, new CardRow(), innerComposer, 0, 0);
                }
                return Unit.INSTANCE;
            }
        }
        // Applies 8 padding outside the card before filling the width, so the card is inset from
        // the screen edges. Its corners are rounded with 12.
        CardKt.Card(SizeKt.fillMaxWidth(ComposeCalls.padding(emptyModifier, 8.0F), 1.0F), RoundedCornerShapeKt.RoundedCornerShape(12),
                null, null, null, (Function3) ComposableLambdaKt.composableLambda(restartComposer, -278048671, true, new CardContent()), restartComposer, 196608, 28);
        // The returned scope is null when there is nothing to restart. In that case no
        // re-invocation lambda is registered.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Re-invokes this composable when the scope is recomposed
            final class Recompose extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
                Recompose() {
                    super(2);
                }

                @Override
                public Unit invoke(Composer innerComposer, Integer flags) {
                    // The changed value gets bit 1 set, so every re-invocation after the first
                    // carries that bit.
                    LibraryDetailsScreenKt.LibraryDetails(library, thisActivity, innerComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            }
            // On recomposition, the runtime calls this lambda, which re-runs LibraryDetails with
            // the originally captured library and activity.
            scope.updateScope(new Recompose());
        }
    }
}
