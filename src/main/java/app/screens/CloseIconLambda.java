package app.screens;

import c1.d_2;
import c1.f;
import c1.n;

import d0.g0_2;

import ff.l_2;

import h0.f0_2;
import h0.f0_2$b;
import h0.i_2;

import pf.p_2;

import qf.k_2;

import v.y0_2;

import y0.l0_2;
import y0.s_2;

/**
 * Content of the top bar's close button, which draws the cached icon with a fixed description and
 * tint.
 */
public final class CloseIconLambda extends k_2 implements p_2 {

    public static final CloseIconLambda shared = new CloseIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i_2 composer = (i_2) composerArg;
        // Mask 11 tests bits 0, 1 and 3. The test passes only with bit 1 set and bits 0 and 3
        // clear.
        if ((((Number) changedArg).intValue() & 11) == 2 && composer.s()) {
            composer.w();
        } else {
            f0_2$b themeKey = f0_2.a_5;
            c1.c_2 icon = f0.a_2.a;
            // El icono se construye una sola vez y se guarda en caché
            if (icon == null) {
                c1.c_2.a_2 builder = new c1.c_2.a_2("Rounded.DisabledByDefault", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224);
                int defaultFillType = n.a;
                l0_2 solidColor = new l0_2(s_2.b);
                d_2 pathBuilder = new d_2();
                // The path sits in a 24 by 24 viewport and has two subpaths, each ended by b().
                // The first starts at (3, 5) and the second at (16.3, 16.29).
                pathBuilder.g(3.0f, 5.0f);
                pathBuilder.i(14.0f);
                pathBuilder.c(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                pathBuilder.d(14.0f);
                pathBuilder.c(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                pathBuilder.h(5.0f);
                pathBuilder.c(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                pathBuilder.a(new f.d_2(5.0f));
                pathBuilder.a(new f.c_2(3.9f, 3.0f, 3.0f, 3.9f, 3.0f, 5.0f));
                pathBuilder.b();
                pathBuilder.g(16.3f, 16.29f);
                pathBuilder.e(16.3f, 16.29f);
                pathBuilder.c(-0.39f, 0.39f, -1.02f, 0.39f, -1.41f, 0.0f);
                pathBuilder.e(12.0f, 13.41f);
                pathBuilder.f(-2.89f, 2.89f);
                pathBuilder.c(-0.39f, 0.39f, -1.02f, 0.39f, -1.41f, 0.0f);
                pathBuilder.f(0.0f, 0.0f);
                pathBuilder.c(-0.39f, -0.39f, -0.39f, -1.02f, 0.0f, -1.41f);
                pathBuilder.e(10.59f, 12.0f);
                pathBuilder.e(7.7f, 9.11f);
                pathBuilder.c(-0.39f, -0.39f, -0.39f, -1.02f, 0.0f, -1.41f);
                pathBuilder.f(0.0f, 0.0f);
                pathBuilder.c(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f);
                pathBuilder.e(12.0f, 10.59f);
                pathBuilder.f(2.89f, -2.88f);
                pathBuilder.c(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f);
                pathBuilder.f(0.0f, 0.0f);
                pathBuilder.c(0.39f, 0.39f, 0.39f, 1.02f, 0.0f, 1.41f);
                pathBuilder.e(13.41f, 12.0f);
                pathBuilder.f(2.89f, 2.88f);
                pathBuilder.a(new f.c_2(16.68f, 15.27f, 16.68f, 15.91f, 16.3f, 16.29f));
                pathBuilder.b();
                c1.c_2.a_2.c(builder, pathBuilder.a, solidColor);
                icon = builder.d();
                // The icon is stored in a static field, so every later call from any caller skips
                // the build.
                f0.a_2.a = icon;
            }
            long tint = s_2.d;
            // 3504 is 48 + 384 + 3072, the fixed values in slots 1-3 for the constant description,
            // modifier and tint.
            g0_2.b(icon, "Cerrar pantalla", y0_2.f(t0.f.a_2.a, 45), tint, composer, 3504, 0);
        }
        return l_2.a;
    }

    public CloseIconLambda() {
        super(2);
    }
}
