package app.about;

import android.app.Activity;

import androidx.compose.ui.platform.h1_2;
import androidx.compose.ui.platform.v2_2;

import app.booking.Library;

import d0.g0_2;
import d0.s2_2;

import h0.b2_2;
import h0.d3_2;
import h0.f0_2;
import h0.f0_2$b;
import h0.o2_2;

import l1.b0_2;

import n1.g_2$a_2$a;
import n1.g_2$a_2$b;
import n1.g_2$a_2$c;
import n1.g_2$a_2$e;
import n1.z_2$a;

import t1.z_2;

import te.w_2;

import v.p0_2;
import v.y0_2;

import y0.l0_2;

public final class LibraryDetailsScreenKt {
    public static final void LibraryDetails(Library library, Activity thisActivity, h0.i_2 composer, int changed) {
        qf.j_2.f(library, "library");
        qf.j_2.f(thisActivity, "thisActivity");
        h0.j_2 restartComposer = composer.q(1576525694);
        f0_2$b traceMarker = f0_2.a_5;
        // Card body: a clickable row with the library texts and an "open in browser" icon
        final class CardContent extends qf.k_2 implements pf.p_2 {
            @Override
            public final Object invoke(Object composerArg, Object flags) {
                h0.i_2 innerComposer = (h0.i_2) composerArg;
                // When the flags masked with 0xb equal 2 and s() returns true, the body is not
                // rebuilt and only w() runs. For example, flags 6 give 6 & 0xb = 2, which can
                // skip, while flags 3 give 3 and always rebuild.
                if ((((Number) flags).intValue() & 0xb) == 2 && innerComposer.s()) {
                    innerComposer.w();
                } else {
                    f0_2$b innerTraceMarker = f0_2.a_5;
                    t0.f.a_2 emptyModifier = t0.f.a_2.a;
                    // The whole row shares one OpenUrlAction built from this activity and library,
                    // so a click anywhere on the card triggers it.
                    t0.f cardModifier = l8.a_2.U(s.t_2.d(y0_2.d(emptyModifier), new OpenUrlAction(thisActivity, library)), 16);
                    t0.b_2.b_3 verticalAlignment = t0.a_2.a_3.e;
                    v.a_2$e rowArrangement = v.a_2.e;
                    // The library is held in a local so the text calls below read the same
                    // instance throughout this pass.
                    Library currentLibrary = library;
                    innerComposer.e(693286680);
                    b0_2 rowPolicy = p0_2.a(rowArrangement, verticalAlignment, innerComposer);
                    innerComposer.e(-1323940314);
                    d3_2 localDensity = h1_2.e_4;
                    f2.c_2 density = (f2.c_2) innerComposer.z(localDensity);
                    d3_2 localLayoutDirection = h1_2.k_3;
                    f2.l_2 layoutDirection = (f2.l_2) innerComposer.z(localLayoutDirection);
                    d3_2 localViewConfiguration = h1_2.p_3;
                    v2_2 viewConfiguration = (v2_2) innerComposer.z(localViewConfiguration);
                    n1.g_2.n.getClass();
                    z_2$a nodeConstructor = n1.g_2.a_2.b_4;
                    o0.a_2 rowContent = l1.r_2.a(cardModifier);
                    // If v() does not return an h0.d_2, i0() runs and the throw stops the layout.
                    // Nothing past this point runs with a wrong target.
                    if (!(innerComposer.v() instanceof h0.d_2)) {
                        w_2.i0();
                        throw null;
                    }
                    innerComposer.r();
                    // When n() is true, a new node is made with nodeConstructor. Otherwise y()
                    // runs instead, so each call takes exactly one of the two paths.
                    if (innerComposer.n()) {
                        innerComposer.G(nodeConstructor);
                    } else {
                        innerComposer.y();
                    }
                    innerComposer.u();
                    // The four H0 calls always set the policy, density, layout direction and view
                    // configuration in this order. The column and inner row below repeat the same
                    // sequence.
                    g_2$a_2$c setMeasurePolicy = n1.g_2.a_2.e_4;
                    w_2.H0(innerComposer, rowPolicy, setMeasurePolicy);
                    g_2$a_2$a setDensity = n1.g_2.a_2.d_4;
                    w_2.H0(innerComposer, density, setDensity);
                    g_2$a_2$b setLayoutDirection = n1.g_2.a_2.f_3;
                    w_2.H0(innerComposer, layoutDirection, setLayoutDirection);
                    g_2$a_2$e setViewConfiguration = n1.g_2.a_2.g;
                    w_2.H0(innerComposer, viewConfiguration, setViewConfiguration);
                    innerComposer.i();
                    rowContent.P(new o2_2<>(innerComposer), innerComposer, 0);
                    innerComposer.e(2058660585);
                    t0.f columnModifier = y0_2.d(emptyModifier);
                    innerComposer.e(-483455358);
                    b0_2 columnPolicy = v.h_2.a(v.a_2.b, t0.a_2.a_3.f, innerComposer);
                    innerComposer.e(-1323940314);
                    f2.c_2 columnDensity = (f2.c_2) innerComposer.z(localDensity);
                    f2.l_2 columnLayoutDirection = (f2.l_2) innerComposer.z(localLayoutDirection);
                    v2_2 columnViewConfiguration = (v2_2) innerComposer.z(localViewConfiguration);
                    o0.a_2 columnContent = l1.r_2.a(columnModifier);
                    if (!(innerComposer.v() instanceof h0.d_2)) {
                        w_2.i0();
                        throw null;
                    }
                    innerComposer.r();
                    if (innerComposer.n()) {
                        innerComposer.G(nodeConstructor);
                    } else {
                        innerComposer.y();
                    }
                    innerComposer.u();
                    w_2.H0(innerComposer, columnPolicy, setMeasurePolicy);
                    w_2.H0(innerComposer, columnDensity, setDensity);
                    w_2.H0(innerComposer, columnLayoutDirection, setLayoutDirection);
                    w_2.H0(innerComposer, columnViewConfiguration, setViewConfiguration);
                    innerComposer.i();
                    columnContent.P(new o2_2<>(innerComposer), innerComposer, 0);
                    innerComposer.e(2058660585);
                    // This sets 8 units of spacing between the link icon and the library name.
                    v.a_2.g_2 spacedArrangement = new v.a_2.g_2(8, v.b_2.a);
                    innerComposer.e(693286680);
                    b0_2 innerRowPolicy = p0_2.a(spacedArrangement, verticalAlignment, innerComposer);
                    innerComposer.e(-1323940314);
                    f2.c_2 innerRowDensity = (f2.c_2) innerComposer.z(localDensity);
                    f2.l_2 innerRowLayoutDirection = (f2.l_2) innerComposer.z(localLayoutDirection);
                    v2_2 innerRowViewConfiguration = (v2_2) innerComposer.z(localViewConfiguration);
                    o0.a_2 innerRowContent = l1.r_2.a(emptyModifier);
                    if (!(innerComposer.v() instanceof h0.d_2)) {
                        w_2.i0();
                        throw null;
                    }
                    innerComposer.r();
                    if (innerComposer.n()) {
                        innerComposer.G(nodeConstructor);
                    } else {
                        innerComposer.y();
                    }
                    innerComposer.u();
                    w_2.H0(innerComposer, innerRowPolicy, setMeasurePolicy);
                    w_2.H0(innerComposer, innerRowDensity, setDensity);
                    w_2.H0(innerComposer, innerRowLayoutDirection, setLayoutDirection);
                    w_2.H0(innerComposer, innerRowViewConfiguration, setViewConfiguration);
                    innerComposer.i();
                    innerRowContent.P(new o2_2<>(innerComposer), innerComposer, 0);
                    innerComposer.e(2058660585);
                    // Build the link icon once and cache it
                    c1.c_2 linkIcon = e0.b_2.a;
                    if (linkIcon == null) {
                        // Size and viewport are both 24 by 24, so every path coordinate below is
                        // in a 24-unit square.
                        c1.c_2.a_2 builder = new c1.c_2.a_2("Filled.Link", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 224);
                        int fillType = c1.n.a;
                        l0_2 fill = new l0_2(y0.s_2.b);
                        c1.d_2 path = new c1.d_2();
                        path.g(3.9F, 12.0F);
                        path.c(0.0F, -1.71F, 1.39F, -3.1F, 3.1F, -3.1F);
                        path.d(4.0F);
                        path.e(11.0F, 7.0F);
                        path.e(7.0F, 7.0F);
                        path.c(-2.76F, 0.0F, -5.0F, 2.24F, -5.0F, 5.0F);
                        path.a(new c1.f.p_2(2.24F, 5.0F, 5.0F, 5.0F));
                        path.d(4.0F);
                        path.i(-1.9F);
                        path.e(7.0F, 15.1F);
                        path.c(-1.71F, 0.0F, -3.1F, -1.39F, -3.1F, -3.1F);
                        path.b();
                        path.g(8.0F, 13.0F);
                        path.d(8.0F);
                        path.i(-2.0F);
                        path.e(8.0F, 11.0F);
                        path.i(2.0F);
                        path.b();
                        path.g(17.0F, 7.0F);
                        path.d(-4.0F);
                        path.i(1.9F);
                        path.d(4.0F);
                        path.c(1.71F, 0.0F, 3.1F, 1.39F, 3.1F, 3.1F);
                        path.a(new c1.f.p_2(-1.39F, 3.1F, -3.1F, 3.1F));
                        path.d(-4.0F);
                        path.e(13.0F, 17.0F);
                        path.d(4.0F);
                        path.c(2.76F, 0.0F, 5.0F, -2.24F, 5.0F, -5.0F);
                        path.a(new c1.f.p_2(-2.24F, -5.0F, -5.0F, -5.0F));
                        path.b();
                        c1.c_2.a_2.c(builder, path.a, fill);
                        linkIcon = builder.d();
                        e0.b_2.a = linkIcon;
                    }
                    g0_2.b(linkIcon, null, null, 0L, innerComposer, 48, 12);
                    // The name uses font size 20 and the description uses 16, so the name reads as
                    // the heading.
                    s2_2.b(currentLibrary.name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            new z_2(0L, g1.c_2.F(20), null, null, null, 0L, null, null, 0L, 4194301), innerComposer, 0, 1572864,
                            65534);
                    // After the name, this sequence ends the inner row. The description below is
                    // then placed in the column, under the icon and name line.
                    innerComposer.D();
                    innerComposer.E();
                    innerComposer.D();
                    innerComposer.D();
                    s2_2.b(currentLibrary.description, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            new z_2(0L, g1.c_2.F(16), null, null, null, 0L, null, null, 0L, 4194301), innerComposer, 0, 1572864,
                            65534);
                    // This sequence ends the column, so the open icon sits beside the text column
                    // in the outer row.
                    innerComposer.D();
                    innerComposer.E();
                    innerComposer.D();
                    innerComposer.D();
                    // Build the "open in new" icon once and cache it
                    c1.c_2 openIcon = e0.c_2.a;
                    if (openIcon == null) {
                        c1.c_2.a_2 builder = new c1.c_2.a_2("Filled.OpenInNew", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false,
                                224);
                        int fillType = c1.n.a;
                        l0_2 fill = new l0_2(y0.s_2.b);
                        c1.d_2 path = new c1.d_2();
                        path.g(19.0F, 19.0F);
                        path.a(new c1.f.d_2(5.0F));
                        path.h(5.0F);
                        path.d(7.0F);
                        path.h(3.0F);
                        path.a(new c1.f.d_2(5.0F));
                        path.c(-1.11F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                        path.i(14.0F);
                        path.c(0.0F, 1.1F, 0.89F, 2.0F, 2.0F, 2.0F);
                        path.d(14.0F);
                        path.c(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                        path.i(-7.0F);
                        path.d(-2.0F);
                        path.i(7.0F);
                        path.b();
                        path.g(14.0F, 3.0F);
                        path.i(2.0F);
                        path.d(3.59F);
                        path.f(-9.83F, 9.83F);
                        path.f(1.41F, 1.41F);
                        path.e(19.0F, 6.41F);
                        path.h(10.0F);
                        path.d(2.0F);
                        path.h(3.0F);
                        path.d(-7.0F);
                        path.b();
                        c1.c_2.a_2.c(builder, path.a, fill);
                        openIcon = builder.d();
                        e0.c_2.a = openIcon;
                    }
                    // This is the only icon given a description text, because the link icon passes
                    // null. Its colour comes from g() on the value read from d0.p_2.a_5.
                    g0_2.b(openIcon, "Abrir en el navegador", null, ((d0.o_2) innerComposer.z(d0.p_2.a_5)).g(), innerComposer, 48, 4);
                    innerComposer.D();
                    innerComposer.E();
                    innerComposer.D();
                    innerComposer.D();
                }
                return ff.l_2.a;
            }

            public CardContent() {
                super(2);
            }
        }
        // This is the outer card, with 8 applied to the empty modifier and a corner value of 12.
        // The CardContent body is passed in as its content under key -278048671.
        d0.n.a(y0_2.d(l8.a_2.U(t0.f.a_2.a, 8)), a0.f.a(12), 4, o0.b_2.b(restartComposer, -278048671, new CardContent()), restartComposer, 1769478, 28);
        b2_2 scope = restartComposer.V();
        // A null scope means no re-invocation is registered, and later updates will not call
        // LibraryDetails again.
        if (scope != null) {
            // Re-invokes this composable when the scope is recomposed
            final class Recompose extends qf.k_2 implements pf.p_2 {
                @Override
                public final Object invoke(Object composerArg, Object flags) {
                    h0.i_2 innerComposer = (h0.i_2) composerArg;
                    ((Number) flags).intValue();
                    // The changed value gets bit 1 set before it goes through T0, so flags 0
                    // become 1. Every re-invocation after the first therefore carries that bit.
                    LibraryDetailsScreenKt.LibraryDetails(library, thisActivity, innerComposer, w_2.T0(changed | 1));
                    return ff.l_2.a;
                }

                public Recompose() {
                    super(2);
                }
            }
            // The callback keeps the same library, activity and changed value that this call
            // received.
            scope.d = new Recompose();
        }
    }
}
