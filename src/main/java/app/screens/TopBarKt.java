package app.screens;

import androidx.compose.ui.platform.h1_2;
import androidx.compose.ui.platform.v2_2;
import androidx.compose.ui.platform.x1_2;

import d0.s2_2;

import ff.l_2;

import h0.b2_2;
import h0.d3_2;
import h0.d_2;
import h0.f0_2;
import h0.f0_2$b;
import h0.i_2;
import h0.o2_2;

import l1.b0_2;
import l1.r_2;

import n1.g_2;
import n1.g_2$a_2$a;
import n1.g_2$a_2$b;
import n1.g_2$a_2$c;
import n1.g_2$a_2$e;
import n1.z_2$a;

import qf.j_2;
import qf.k_2;

import t0.f;

import te.w_2;

import v.e1_2;
import v.h_2;
import v.p0_2;
import v.r0_2;
import v.y0_2;

import y0.s_2;

import y1.p_2;

/**
 * Crea la barra superior de la aplicación.
 */
public final class TopBarKt {

    /**
     * @param title Titulo.
     * @param subtitle Subtitulo.
     * @param onBackButtonPressed Acción que se ejecuta al hacer clic en el botón.
     */
    public static final void TopBar(final String title, String subtitle, final pf.a_2<l_2> onBackButtonPressed, i_2 composer, final int changed, final int defaults) {
        String description;
        // Slots are title in bits 1-3, subtitle in 4-6 and onBackButtonPressed in 7-9. A defaulted
        // parameter gets 0b110 in its slot.
        int dirty = changed;
        j_2.f(title, "title");
        j_2.f(onBackButtonPressed, "onBackButtonPressed");
        h0.j_2 restartComposer = composer.q(720072042);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (restartComposer.H(title) ? 4 : 2) | changed;
        }
        int subtitleDefault = defaults & 2;
        if (subtitleDefault != 0) {
            dirty |= 48;
            // Every branch sets description to subtitle, so it always holds a value before it is
            // read.
            description = subtitle;
        } else if ((changed & 112) == 0) {
            description = subtitle;
            dirty |= restartComposer.H(description) ? 32 : 16;
        } else {
            description = subtitle;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= restartComposer.m(onBackButtonPressed) ? 256 : 128;
        }
        // 731 tests bit 0 and the low two bits of each slot. The test matches 146 only with bit 0
        // clear and no slot at its true-result value (4, 32, 256). Because dirty starts from
        // changed, a set bit 0 always fails the test.
        if ((dirty & 731) == 146 && restartComposer.s()) {
            restartComposer.w();
        } else {
            // A defaulted subtitle is dropped whatever was passed, so only the title line is
            // shown.
            if (subtitleDefault != 0) {
                description = null;
            }
            f0_2$b themeKey = f0_2.a_5;
            f.a_2 companion = f.a_2.a;
            f rowModifier = y0_2.d(companion);
            t0.b_2.b_3 verticalAlignment = t0.a_2.a_3.e;
            // Fila: columna de títulos y botón de cierre
            restartComposer.e(693286680);
            b0_2 rowPolicy = p0_2.a(v.a_2.a, verticalAlignment, restartComposer);
            restartComposer.e(-1323940314);
            d3_2 densityLocal = h1_2.e_4;
            f2.c_2 density = (f2.c_2) restartComposer.z(densityLocal);
            d3_2 layoutDirectionLocal = h1_2.k_3;
            f2.l_2 layoutDirection = (f2.l_2) restartComposer.z(layoutDirectionLocal);
            d3_2 viewConfigurationLocal = h1_2.p_3;
            v2_2 viewConfiguration = (v2_2) restartComposer.z(viewConfigurationLocal);
            g_2.n.getClass();
            z_2$a nodeFactory = g_2.a_2.b_4;
            o0.a_2 rowContent = r_2.a(rowModifier);
            // This stops when restartComposer.a is not a d_2. If i0 returns, throw null raises a
            // NullPointerException.
            if (!(restartComposer.a instanceof d_2)) {
                w_2.i0();
                throw null;
            }
            restartComposer.r();
            if (restartComposer.L) {
                restartComposer.G(nodeFactory);
            } else {
                restartComposer.y();
            }
            restartComposer.x = false;
            g_2$a_2$c setMeasurePolicy = g_2.a_2.e_4;
            // Measure policy, density, layout direction and view configuration are written in this
            // order. The column below writes the same four in the same order.
            w_2.H0(restartComposer, rowPolicy, setMeasurePolicy);
            g_2$a_2$a setDensity = g_2.a_2.d_4;
            w_2.H0(restartComposer, density, setDensity);
            g_2$a_2$b setLayoutDirection = g_2.a_2.f_3;
            w_2.H0(restartComposer, layoutDirection, setLayoutDirection);
            g_2$a_2$e setViewConfiguration = g_2.a_2.g;
            w_2.H0(restartComposer, viewConfiguration, setViewConfiguration);
            restartComposer.i();
            rowContent.P(new o2_2<>(restartComposer), restartComposer, 0);
            restartComposer.e(2058660585);
            f rowChildModifier = r0_2.a(companion);
            j_2.f(rowChildModifier, "<this>");
            f columnModifier = rowChildModifier.f0(new e1_2(x1_2.a_5));
            // Columna con el título y el subtítulo opcional
            restartComposer.e(-483455358);
            b0_2 columnPolicy = h_2.a(v.a_2.b, t0.a_2.a_3.f, restartComposer);
            restartComposer.e(-1323940314);
            f2.c_2 columnDensity = (f2.c_2) restartComposer.z(densityLocal);
            f2.l_2 columnLayoutDirection = (f2.l_2) restartComposer.z(layoutDirectionLocal);
            v2_2 columnViewConfiguration = (v2_2) restartComposer.z(viewConfigurationLocal);
            o0.a_2 columnContent = r_2.a(columnModifier);
            if (!(restartComposer.a instanceof d_2)) {
                w_2.i0();
                throw null;
            }
            restartComposer.r();
            if (restartComposer.L) {
                restartComposer.G(nodeFactory);
            } else {
                restartComposer.y();
            }
            restartComposer.x = false;
            w_2.H0(restartComposer, columnPolicy, setMeasurePolicy);
            w_2.H0(restartComposer, columnDensity, setDensity);
            w_2.H0(restartComposer, columnLayoutDirection, setLayoutDirection);
            w_2.H0(restartComposer, columnViewConfiguration, setViewConfiguration);
            restartComposer.i();
            columnContent.P(new o2_2<>(restartComposer), restartComposer, 0);
            restartComposer.e(2058660585);
            long titleSize = g1.c_2.F(28);
            p_2 fontWeight = p_2.r;
            long textColor = s_2.d;
            // 200064 is 384 + 3072 + 196608, the fixed slots for the constant color, size and
            // weight. The title slot is copied from dirty.
            s2_2.b(title, null, textColor, titleSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer,
                    (dirty & 14) | 200064, 0, 131026);
            restartComposer.e(1463296420);
            if (description != null) {
                // No slot bits of dirty are forwarded for description, only the constant slots.
                s2_2.b(description, null, textColor, g1.c_2.F(16), null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer,
                        200064, 0, 131026);
            }
            // Nine S calls balance the seven e and two r calls above. The close button sits after
            // the column's closing calls and before the row's. Keep the counts equal when adding
            // or removing a group.
            restartComposer.S(false);
            restartComposer.S(false);
            restartComposer.S(true);
            restartComposer.S(false);
            restartComposer.S(false);
            // (dirty >> 6) & 14 moves onBackButtonPressed from bits 7-9 to slot 0. 24576 puts
            // 0b110 in slot 4, the icon content argument.
            d0.f0_2.a(onBackButtonPressed, null, false, null, CloseIconCache.closeIconLambda, restartComposer, ((dirty >> 6) & 14) | 24576, 14);
            restartComposer.S(false);
            restartComposer.S(true);
            restartComposer.S(false);
            restartComposer.S(false);
        }
        b2_2 scope = restartComposer.V();
        if (scope != null) {
            // For a defaulted subtitle, description may already be null here. Defaults is passed
            // on unchanged, so the subtitle stays dropped on repeat calls.
            final String finalDescription = description;
            final class TopBarUpdate extends k_2 implements pf.p_2 {
                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    i_2 composer1 = (i_2) composerArg;
                    ((Number) changedArg).intValue();
                    TopBarKt.TopBar(title, finalDescription, onBackButtonPressed, composer1, w_2.T0(changed | 1), defaults);
                    return l_2.a;
                }

                public TopBarUpdate() {
                    super(2);
                }
            }
            scope.d = new TopBarUpdate();
        }
    }
}
