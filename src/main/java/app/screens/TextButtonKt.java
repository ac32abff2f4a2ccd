/*
 * Renders a full-width Material 3 button, with the height passed as 50 to ComposeCalls.height,
 * showing bold white text at size 18. The caller chooses the color, shape and modifier. TextButton
 * records per-parameter change bits in dirty and skips when nothing changed. It resolves the
 * default color, shape and modifier inside a defaults group, then registers TextButtonUpdate so a
 * recomposition calls it again with the resolved values.
 */
package app.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.font.FontWeight;

import app.compose.ComposeCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import theme.TextButtonDefaults;

/**
 * Crea un botón de texto con un color personalizable.
 */
public final class TextButtonKt {

    /**
     * @param text Texto que se mostrará en el botón.
     * @param onClick Acción que se ejecuta al hacer clic en el botón.
     * @param containerColor Color del fondo del botón.
     * @param shape Forma del botón.
     * @param modifier Modificadores aplicados al botón.
     */
    public static final void TextButton(String text, Function0<Unit> onClick, long containerColor, Shape shape, Modifier modifier, Composer composer, int changed, int defaults) {
        // Each parameter owns three bits of dirty starting at bit 1: text uses mask 14, onClick
        // 112, containerColor 896, shape 7168 and modifier 57344. Bit 0 marks a forced restart.
        int dirty = changed;
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer restartComposer = composer.startRestartGroup(724572248);
        if ((defaults & 1) != 0) {
            // A defaulted text is marked static (6); otherwise 4 means changed and 2 means
            // unchanged since the last composition.
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (restartComposer.changed(text) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= restartComposer.changedInstance(onClick) ? 32 : 16;
        }
        int colorDefault = defaults & 4;
        if (colorDefault != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= restartComposer.changed(containerColor) ? 256 : 128;
        }
        Shape actualShape = shape;
        // Shape bits are set only when the caller left them unknown; a defaulted shape is recorded
        // as 1024, the unchanged value for that slot.
        if ((changed & 7168) == 0) {
            int shapeBits;
            if ((defaults & 8) == 0) {
                shapeBits = restartComposer.changed(shape) ? 2048 : 1024;
            } else {
                shapeBits = 1024;
            }
            dirty |= shapeBits;
        }
        int modifierDefault = defaults & 16;
        Modifier actualModifier = modifier;
        if (modifierDefault != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= restartComposer.changed(modifier) ? 16384 : 8192;
        }
        long actualColor = containerColor;
        // 9362 is 2+16+128+1024+8192, the unchanged value in all five slots; with no forced bit
        // and skipping allowed, the whole body is skipped.
        if ((46811 & dirty) == 9362 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            restartComposer.startDefaults();
            // On a restart (bit 0 set) with valid defaults, the parameters already hold the
            // resolved values captured by TextButtonUpdate, so the defaults group is skipped
            // rather than recomputed.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 8) != 0) {
                    // -7169 is ~7168 and clears the shape slot, since a default shape carries no
                    // change information from the caller.
                    dirty &= -7169;
                }
            } else {
                if (colorDefault != 0) {
                    actualColor = TextButtonDefaults.DefaultColor;
                }
                if ((defaults & 8) != 0) {
                    actualShape = RoundedCornerShapeKt.RoundedCornerShape(8);
                    dirty &= -7169;
                }
                if (modifierDefault != 0) {
                    actualModifier = Modifier.Companion;
                }
            }
            restartComposer.endDefaults();
            // Shifting right by 6 moves containerColor's bits (896) into the first-parameter slot
            // (14) that buttonColors reads.
            ButtonColors colors = ComposeCalls.buttonColors(actualColor, restartComposer, (dirty >> 6) & 14);
            Modifier buttonModifier = ComposeCalls.height(SizeKt.fillMaxWidth(actualModifier, 1.0f), 50);
            final int contentDirty = dirty;
            // Contenido del botón: el texto en blanco y negrita
            ButtonKt.Button(onClick, buttonModifier, false, actualShape, colors, null, null, null, null, (rowScope, contentComposer, contentChanged) -> {
                ComposeCalls.text(text, Modifier.Companion, ComposeCalls.WHITE, 18, FontWeight.Companion.getBold(), 0, null, contentComposer, contentDirty & 14);
                return Unit.INSTANCE;
            }, restartComposer, (dirty >> 3) & 14, 484);
        }
        // endRestartGroup returns null when no recomposition scope is needed, and then no restart
        // lambda is registered.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            final long finalColor = actualColor;
            final Shape finalShape = actualShape;
            final Modifier finalModifier = actualModifier;
            final class TextButtonUpdate extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
                @Override
                public final Unit invoke(Composer composer1, Integer changedArg) {
                    // Calls TextButton again with the original defaults mask but with changed | 1,
                    // so the forced bit takes the branch that reuses the captured color, shape and
                    // modifier.
                    TextButtonKt.TextButton(text, onClick, finalColor, finalShape, finalModifier, composer1, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }

                public TextButtonUpdate() {
                    super(2);
                }
            }
            scope.updateScope(new TextButtonUpdate());
        }
    }
}
