package app.callbacks;

import d0.s2_2;

import h0.Composer;
import h0.f0_2$b;

import pf.Function3;

import qf.Intrinsics;
import qf.Lambda;

/**
 * Button content lambda. It draws the label "Acceder a la agenda" at text size 18 inside the
 * Button scope.
 */
public final class AgendaButtonComposable extends Lambda implements Function3 {
    public static final AgendaButtonComposable INSTANCE = new AgendaButtonComposable();

    public AgendaButtonComposable() {
        super(3);
    }

    @Override // pf.Function3
    public final Object invoke(Object scope, Object composerArg, Object changed) {
        v.r0_2 buttonScope = (v.r0_2) scope;
        Composer composer = (Composer) composerArg;
        int i = ((Number) changed).intValue();
        Intrinsics.f(buttonScope, "$this$Button");
        // Drawing is skipped through composer.w() only when (i & 81) == 16 and composer.s() is
        // true. Otherwise the label is emitted.
        if ((i & 81) == 16 && composer.s()) {
            composer.w();
        } else {
            f0_2$b composeTheme = h0.f0_2.a_5;
            long textSize = g1.c_2.F(18);
            s2_2.b("Acceder a la agenda", null, y0.s_2.d, textSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
        }
        return ff.l_2.a;
    }
}
