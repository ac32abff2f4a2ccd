package app.about;

import ab.l0_2;

import androidx.compose.ui.platform.h1_2;
import androidx.compose.ui.platform.v2_2;

import app.booking.CountryCode;

import b0.q0_2;

import d0.p0_2;

import h0.Composer;
import h0.f0_2;
import h0.f0_2$b;
import h0.m1_2;
import h0.o2_2;

import java.util.List;

import l1.b0_2;

import n1.z_2$a;

import te.w_2;

import v.y0_2;

import y0.d0_2;

/**
 * Search field over the filtered country list; super(2) matches the two arguments invoke takes.
 */
public final class PageListContent extends qf.k_2 implements pf.p_2 {
    public final List<CountryCode> items;
    public final m1_2<List<CountryCode>> pageList;
    public final pf.l_2<String, ff.l_2> onPageSelected;
    public final pf.a_2<ff.l_2> onDismiss;
    public final int pageIndex;
    public final m1_2<String> query;

    public PageListContent(m1_2<List<CountryCode>> pageList, pf.l_2<? super String, ff.l_2> onPageSelected, pf.a_2<ff.l_2> onDismiss, int pageIndex, m1_2<String> query, List<CountryCode> items) {
        super(2);
        this.pageList = pageList;
        this.onPageSelected = (pf.l_2<String, ff.l_2>) onPageSelected;
        this.onDismiss = onDismiss;
        this.pageIndex = pageIndex;
        this.query = query;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The flags masked with 11 (binary 1011) must equal exactly 2: an argument of 2 passes, 3
        // gives 3 ^ 2 = 1 and goes to the else branch. Both this and composer.s() must hold for
        // only composer.w() to run.
        if (((((Number) obj2).intValue() & 11) ^ 2) == 0 && composer.s()) {
            composer.w();
        } else {
            f0_2$b themeKey = f0_2.a_5;

            t0.f.a_2 modifier = t0.f.a_2.a;
            t0.f pagePadding = y0_2.d(l0_2.p(modifier, y0.s_2.d, d0_2.a));

            float verticalPadding = 4;
            float horizontalPadding = 8;

            // Horizontal goes in the first and third slots and vertical in the second and fourth,
            // giving 8, 4, 8, 4.
            t0.f paddedCountryList = l8.a_2.V(pagePadding, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            m1_2<List<CountryCode>> $pageList = this.pageList;
            pf.l_2<String, ff.l_2> $onPageSelected = this.onPageSelected;
            pf.a_2<ff.l_2> $onDismiss = this.onDismiss;

            int pageIndex = this.pageIndex;

            m1_2<String> $query = this.query;
            List<CountryCode> $items = this.items;

            // column holding the search field and the list
            composer.e(-483455358);

            b0_2 measurePolicy = v.h_2.a(v.a_2.b, t0.a_2.a_3.f, composer);
            composer.e(-1323940314);
            f2.c_2 density = (f2.c_2) composer.z(h1_2.e_4);
            f2.l_2 layoutDirection = (f2.l_2) composer.z(h1_2.k_3);
            v2_2 viewConfiguration = (v2_2) composer.z(h1_2.p_3);
            n1.g_2.n.getClass();
            z_2$a nodeConstructor = n1.g_2.a_2.b_4;

            o0.a_2 materialize = l1.r_2.a(paddedCountryList);

            // Unless composer.v() is an h0.d_2, w_2.i0() runs and throw null raises a
            // NullPointerException if it returns, so nothing below runs.
            if (!(composer.v() instanceof h0.d_2)) {
                w_2.i0();
                throw null;
            }

            composer.r();

            if (composer.n()) {
                composer.G(nodeConstructor);
            } else {
                composer.y();
            }

            composer.u();
            w_2.H0(composer, measurePolicy, n1.g_2.a_2.e_4);
            w_2.H0(composer, density, n1.g_2.a_2.d_4);
            w_2.H0(composer, layoutDirection, n1.g_2.a_2.f_3);
            w_2.H0(composer, viewConfiguration, n1.g_2.a_2.g);

            composer.i();

            o2_2 $this$ColumnHelper = new o2_2<>(composer);

            materialize.P($this$ColumnHelper, composer, 0);

            composer.e(2058660585);

            String it = $query.getValue();

            q0_2 completion = new q0_2(2, 0, 14);

            t0.f padding = y0_2.d(modifier);

            CountryFilter countryFilter = new CountryFilter($items, $query, $pageList);

            p0_2.a(
                    it,
                    countryFilter,
                    padding,
                    true,
                    false,
                    null,
                    AboutComposables.searchLabel,
                    null,
                    null,
                    null,
                    false,
                    null,
                    completion,
                    null,
                    false,
                    0,
                    0,
                    null,
                    null,
                    null,
                    composer,
                    1576320,
                    384,
                    1044400
            );

            CommonWidgetsKt.defaultIcon(8, composer, 6);

            t0.f sizedList = y0_2.e(y0_2.d(modifier), 200);

            // remembered list content, rebuilt when one of its inputs changes
            composer.e(1618982084);
            // Joined with | rather than || so that composer.H runs for all three values on every
            // pass, in the same order, whatever an earlier call returns.
            boolean invalid_1 = composer.H($pageList) | composer.H($onPageSelected) | composer.H($onDismiss);

            Object it2 = composer.g();

            // A new CountryListBuilder is stored only when a check was true or composer.g()
            // returned Composer.a_2.a. Otherwise the stored one is reused. pageIndex is not among
            // the checked values.
            if (invalid_1 || it2 == Composer.a_2.a) {
                Object listBuilder = new CountryListBuilder($pageList, $onPageSelected, $onDismiss, pageIndex);

                composer.A(listBuilder);
                it2 = listBuilder;
            }
            composer.D();
            pf.l_2 listContent = (pf.l_2) it2;

            w.e_2.a(
                    sizedList,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    false,
                    listContent,
                    composer,
                    6,
                    254
            );

            // These closing calls mirror the three composer.e calls and the node opened above,
            // innermost first. A group added above needs its close here.
            composer.D();
            composer.E();
            composer.D();
            composer.D();

        }

        return ff.l_2.a;
    }
}
