/*
 * Renders a full-width top bar row. The row holds a weighted column with a bold white title at
 * size 28 and, when a subtitle is given, a bold white subtitle at size 16. An icon button after
 * the column shows the shared close icon and runs onBackButtonPressed. TopBar tracks change bits
 * for its three parameters, skips when all are unchanged, and registers TopBarUpdate so it can
 * restart itself.
 */
package app.screens;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import app.compose.ComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Crea la barra superior de la aplicación.
 */
public final class TopBarKt {

    /**
     * @param title Titulo.
     * @param subtitle Subtitulo.
     * @param onBackButtonPressed Acción que se ejecuta al hacer clic en el botón.
     */
    public static final void TopBar(final String title, String subtitle, final Function0<Unit> onBackButtonPressed, Composer composer, final int changed, final int defaults) {
        // Local copy of subtitle that becomes null when its default bit is set, so a defaulted
        // subtitle is never shown.
        String description;
        int dirty = changed;
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onBackButtonPressed, "onBackButtonPressed");
        Composer restartComposer = composer.startRestartGroup(720072042);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            // Same three-bit slot scheme as TextButton: title uses mask 14, subtitle 112 and
            // onBackButtonPressed 896; 4 means changed, 2 unchanged and 6 a static default.
            dirty = (restartComposer.changed(title) ? 4 : 2) | changed;
        }
        int subtitleDefault = defaults & 2;
        if (subtitleDefault != 0) {
            dirty |= 48;
            description = subtitle;
        } else if ((changed & 112) == 0) {
            description = subtitle;
            dirty |= restartComposer.changed(description) ? 32 : 16;
        } else {
            description = subtitle;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= restartComposer.changedInstance(onBackButtonPressed) ? 256 : 128;
        }
        // 146 is 2+16+128, the unchanged value in all three slots; only then, with no forced bit
        // and skipping allowed, is the row left as it was.
        if ((dirty & 731) == 146 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (subtitleDefault != 0) {
                // Applied after the skip check, so the null reaches both the column and
                // TopBarUpdate.
                description = null;
            }
            Modifier rowModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            final String shownDescription = description;
            final int contentDirty = dirty;
            // Fila: columna de títulos y botón de cierre
            RowKt.Row(rowModifier, Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), (rowScope, rowComposer, rowChanged) -> {
                // Weight 1 with fill lets the column take all the width the icon button leaves,
                // which pushes the button to the end of the row.
                Modifier columnModifier = rowScope.weight(Modifier.Companion, 1.0f, true);
                // Columna con el título y el subtítulo opcional
                ColumnKt.Column(columnModifier, Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), (columnScope, columnComposer, columnChanged) -> {
                    // The title forwards its own change bits (contentDirty & 14); the subtitle
                    // passes 0, which leaves its change state unknown.
                    ComposeCalls.text(title, Modifier.Companion, ComposeCalls.WHITE, 28, FontWeight.Companion.getBold(), 0, null, columnComposer, contentDirty & 14);
                    if (shownDescription != null) {
                        ComposeCalls.text(shownDescription, Modifier.Companion, ComposeCalls.WHITE, 16, FontWeight.Companion.getBold(), 0, null, columnComposer, 0);
                    }
                    return Unit.INSTANCE;
                }, rowComposer, 0, 0);
                // (contentDirty >> 6) & 14 moves onBackButtonPressed's bits (896) into
                // IconButton's first-parameter slot. The shared CloseIconCache lambda is the
                // content, so every bar reuses one cached icon vector.
                IconButtonKt.IconButton(onBackButtonPressed, null, false, null, null, (Function2<Composer, Integer, Unit>) (Function2) CloseIconCache.closeIconLambda, rowComposer, (contentDirty >> 6) & 14, 30);
                return Unit.INSTANCE;
            }, restartComposer, 0, 0);
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            final String finalDescription = description;
            final class TopBarUpdate extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
                @Override
                public final Unit invoke(Composer composer1, Integer changedArg) {
                    // Restarts with changed | 1 and the same defaults mask; a defaulted subtitle
                    // is reset to null again at the top of the body.
                    TopBarKt.TopBar(title, finalDescription, onBackButtonPressed, composer1, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }

                public TopBarUpdate() {
                    super(2);
                }
            }
            scope.updateScope(new TopBarUpdate());
        }
    }
}
