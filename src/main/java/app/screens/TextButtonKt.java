package app.screens;

import d0.s2_2;
import d0.s_2;

import ff.l_2;

import h0.b2_2;
import h0.f0_2;
import h0.f0_2$b;
import h0.i_2;

import pf.q_2;

import qf.j_2;
import qf.k_2;

import t0.f;

import te.w_2;

import theme.TextButtonDefaults;

import v.r0_2;
import v.y0_2;

import y0.i0_2;

import y1.p_2;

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
    public static final void TextButton(String text, pf.a_2<l_2> onClick, long containerColor, i0_2 shape, f modifier, i_2 composer, int changed, int defaults) {
        // dirty starts as changed and keeps one 3-bit slot per parameter: text in bits 1-3,
        // onClick in 4-6, color in 7-9, shape in 10-12 and modifier in 13-15.
        int dirty = changed;
        j_2.f(text, "text");
        j_2.f(onClick, "onClick");
        h0.j_2 restartComposer = composer.q(724572248);
        // A defaulted parameter fills its slot with 0b110, as 6 does here. Otherwise the slot gets
        // the higher value when the H, m or k check returns true and the lower value when it does
        // not.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (restartComposer.H(text) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= restartComposer.m(onClick) ? 32 : 16;
        }
        int colorDefault = defaults & 4;
        if (colorDefault != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= restartComposer.k(containerColor) ? 256 : 128;
        }
        i0_2 actualShape = shape;
        // Shape always gets a slot value, 1024 even when defaulted. The default step below clears
        // that value again.
        if ((changed & 7168) == 0) {
            int shapeBits;
            if ((defaults & 8) == 0) {
                shapeBits = restartComposer.H(shape) ? 2048 : 1024;
            } else {
                shapeBits = 1024;
            }
            dirty |= shapeBits;
        }
        int modifierDefault = defaults & 16;
        f actualModifier = modifier;
        if (modifierDefault != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= restartComposer.H(modifier) ? 16384 : 8192;
        }
        long actualColor = containerColor;
        // 46811 tests bit 0 and the low two bits of each slot. The test matches 9362 only with bit
        // 0 clear and no slot at its true-result value (4, 32, 256, 2048, 16384). Default and
        // false results both match.
        if ((46811 & dirty) == 9362 && restartComposer.s()) {
            restartComposer.w();
        } else {
            restartComposer.v0();
            // Bit 0 comes from the callback below, which passes changed | 1 together with the
            // already resolved color, shape and modifier. Defaults are not applied again on this
            // path.
            if ((changed & 1) != 0 && !restartComposer.Z()) {
                restartComposer.w();
                if ((defaults & 8) != 0) {
                    // -7169 is ~7168, so this clears the whole shape slot.
                    dirty &= -7169;
                }
            } else {
                if (colorDefault != 0) {
                    actualColor = TextButtonDefaults.DefaultColor;
                }
                if ((defaults & 8) != 0) {
                    actualShape = a0.f.a(8);
                    dirty &= -7169;
                }
                if (modifierDefault != 0) {
                    actualModifier = f.a_2.a;
                }
            }
            restartComposer.T();
            f0_2$b themeKey = f0_2.a_5;
            // This moves the color slot from bits 7-9 down to slot 0 of the callee. For example,
            // 256 >> 6 = 4.
            s_2 colors = d0.i_2.a(actualColor, restartComposer, (dirty >> 6) & 14, 14);
            f buttonModifier = y0_2.e(y0_2.d(actualModifier), 50);
            final int contentDirty = dirty;
            // Contenido del botón: el texto en blanco y negrita
            final class ButtonContent extends k_2 implements q_2 {
                @Override
                public final Object P(Object scopeArg, Object composerArg, Object changedArg) {
                    r0_2 rowScope = (r0_2) scopeArg;
                    i_2 contentComposer = (i_2) composerArg;
                    int contentChanged = ((Number) changedArg).intValue();
                    j_2.f(rowScope, "$this$Button");
                    if ((contentChanged & 81) == 16 && contentComposer.s()) {
                        contentComposer.w();
                    } else {
                        f0_2$b contentThemeKey = f0_2.a_5;
                        long fontSize = g1.c_2.F(18);
                        long textColor = y0.s_2.d;
                        p_2 fontWeight = p_2.r;
                        // 200064 is 384 + 3072 + 196608, the fixed slot values for the constant
                        // color, size and weight. Only the text slot is copied from contentDirty.
                        s2_2.b(text, null, textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, contentComposer,
                                (contentDirty & 14) | 200064, 0, 131026);
                    }
                    return l_2.a;
                }

                public ButtonContent() {
                    super(3);
                }
            }
            // (dirty >> 3) & 14 moves onClick to slot 0. (dirty << 6) & 458752 moves shape from
            // bits 10-12 to bits 16-18, which is its sixth argument position. 805306368 is 3 <<
            // 28, the slot of the content lambda.
            d0.k_2.a(onClick, buttonModifier, false, null, null, actualShape, null, colors, null, o0.b_2.b(restartComposer, 1573246568, new ButtonContent()), restartComposer,
                    ((dirty >> 3) & 14) | 805306368 | ((dirty << 6) & 458752), 348);
        }
        b2_2 scope = restartComposer.V();
        if (scope != null) {
            final long finalColor = actualColor;
            final i0_2 finalShape = actualShape;
            final f finalModifier = actualModifier;
            // It captures the resolved values rather than the parameters, so a repeat call draws
            // with the same color, shape and modifier as this one.
            final class TextButtonUpdate extends k_2 implements pf.p_2 {
                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    i_2 composer1 = (i_2) composerArg;
                    ((Number) changedArg).intValue();
                    TextButtonKt.TextButton(text, onClick, finalColor, finalShape, finalModifier, composer1, w_2.T0(changed | 1), defaults);
                    return l_2.a;
                }

                public TextButtonUpdate() {
                    super(2);
                }
            }
            scope.d = new TextButtonUpdate();
        }
    }
}
