package app.about;

import ab.l0_2;

import android.content.Context;

import androidx.compose.ui.platform.h1_2;
import androidx.compose.ui.platform.v2_2;
import androidx.compose.ui.platform.x1_2;

import app.theme.ThemeColors;

import d0.a0_2;
import d0.s2_2;

import h0.Composer;
import h0.f0_2;
import h0.f0_2$b;
import h0.o2_2;

import l1.b0_2;

import n1.g_2$a_2$a;
import n1.g_2$a_2$b;
import n1.g_2$a_2$c;
import n1.g_2$a_2$e;
import n1.z_2$a;

import te.w_2;

import v.p0_2;
import v.y0_2;

import y0.d0_2;

/**
 * Address text, title and a row of three action buttons; super(2) matches the two arguments invoke
 * takes.
 */
public final class ContactInfoContent extends qf.k_2 implements pf.p_2 {
    public final String content;
    public final int parentChanged;
    public final Context context;
    public final pf.a_2<ff.l_2> callback;
    public final String title;

    public ContactInfoContent(String content, int parentChanged, String title, pf.a_2<ff.l_2> callback, Context context) {
        super(2);
        this.content = content;
        this.parentChanged = parentChanged;
        this.title = title;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // (flags & 11) must be exactly 2, as in the list content: 2 passes and 3 does not. Only
        // then is composer.s() consulted.
        if (((((Number) obj2).intValue() & 11) ^ 2) == 0 && composer.s()) {
            composer.w();
        } else {
            f0_2$b themeKey = f0_2.a_5;

            t0.f.a_2 modifier = t0.f.a_2.a;
            t0.f addressPadding = y0_2.d(l0_2.p(modifier, y0.s_2.d, d0_2.a));

            float horizontalPadding = 10;

            // Horizontal 10 fills the first and third slots; the second and fourth get 8 and 0,
            // giving 10, 8, 10, 0.
            t0.f paddedAddress = l8.a_2.V(addressPadding, horizontalPadding, 8, horizontalPadding, 0);


            String content = this.content;
            int changed = this.parentChanged;
            String title = this.title;
            pf.a_2<ff.l_2> callback = this.callback;
            Context context = this.context;


            composer.e(-483455358);
            b0_2 columnMeasurePolicy = v.h_2.a(v.a_2.b, t0.a_2.a_3.f, composer);
            composer.e(-1323940314);
            f2.c_2 density = (f2.c_2) composer.z(h1_2.e_4);
            f2.l_2 layoutDirection = (f2.l_2) composer.z(h1_2.k_3);
            v2_2 viewConfiguration = (v2_2) composer.z(h1_2.p_3);
            n1.g_2.n.getClass();
            z_2$a nodeConstructor = n1.g_2.a_2.b_4;


            o0.a_2 columnMaterializer = l1.r_2.a(paddedAddress);

            // Unless composer.v() is an h0.d_2, w_2.i0() runs and throw null raises a
            // NullPointerException if it returns.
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

            g_2$a_2$c setColumnMeasurePolicy = n1.g_2.a_2.e_4;
            w_2.H0(composer, columnMeasurePolicy, setColumnMeasurePolicy);

            g_2$a_2$a setColumnDensity = n1.g_2.a_2.d_4;
            w_2.H0(composer, density, setColumnDensity);

            g_2$a_2$b setColumnLayoutDirection = n1.g_2.a_2.f_3;
            w_2.H0(composer, layoutDirection, setColumnLayoutDirection);

            g_2$a_2$e setColumnViewConfiguration = n1.g_2.a_2.g;
            w_2.H0(composer, viewConfiguration, setColumnViewConfiguration);


            composer.i();

            o2_2 $this$ColumnHelper = new o2_2<>(composer);

            columnMaterializer.P($this$ColumnHelper, composer, 0);
            composer.e(2058660585);

            // & binds tighter than |, so this is (changed & 14) | 200064. The low bits of 200064
            // are zero, so changed 6 gives 200070.
            s2_2.b(
                    content,
                    null,
                    ThemeColors.textColor,
                    g1.c_2.F(17),
                    null,
                    y1.p_2.r,
                    null,
                    0L,
                    null,
                    new e2.h_2(5),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    changed & 14 | 200064,
                    0,
                    130514
            );

            CommonWidgetsKt.defaultIcon(8, composer, 6);

            // >> binds tighter than &, so the title's bits are (changed >> 3) & 14. For example,
            // changed 48 gives 6, then 200070.
            s2_2.b(
                    title,
                    null,
                    ThemeColors.textColor,
                    g1.c_2.F(15),
                    null,
                    y1.p_2.d,
                    null,
                    0L,
                    null,
                    new e2.h_2(5),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    changed >> 3 & 14 | 200064,
                    0,
                    130514
            );

            CommonWidgetsKt.defaultIcon(20, composer, 6);

            a0_2.a(y0_2.d(modifier), 0L, 0.0f, 0.0f, composer, 6, 14);


            t0.b_2.a_2 alignment = t0.a_2.a_3.h;

            v.n row = new v.n(alignment, x1_2.a_5);

            // row with the three action buttons
            composer.e(693286680);

            b0_2 rowMeasurePolicy = p0_2.a(v.a_2.a, t0.a_2.a_3.d, composer);
            composer.e(-1323940314);
            f2.c_2 density2 = (f2.c_2) composer.z(h1_2.e_4);
            f2.l_2 layoutDirection2 = (f2.l_2) composer.z(h1_2.k_3);
            v2_2 viewConfiguration2 = (v2_2) composer.z(h1_2.p_3);

            z_2$a rowNodeConstructor = n1.g_2.a_2.b_4;

            o0.a_2 rowMaterializer = l1.r_2.a(row);


            // The same check as for the column, repeated because the row opens its own node inside
            // it.
            if (!(composer.v() instanceof h0.d_2)) {
                w_2.i0();
                throw null;
            }

            composer.r();

            if (composer.n()) {
                composer.G(rowNodeConstructor);
            } else {
                composer.y();
            }

            composer.u();

            g_2$a_2$c setRowMeasurePolicy = n1.g_2.a_2.e_4;
            w_2.H0(composer, rowMeasurePolicy, setRowMeasurePolicy);
            g_2$a_2$a setRowDensity = n1.g_2.a_2.d_4;
            w_2.H0(composer, density2, setRowDensity);
            g_2$a_2$b setRowLayoutDirection = n1.g_2.a_2.f_3;
            w_2.H0(composer, layoutDirection2, setRowLayoutDirection);
            g_2$a_2$e setRowViewConfiguration = n1.g_2.a_2.g;
            w_2.H0(composer, viewConfiguration2, setRowViewConfiguration);

            composer.i();

            o2_2 $this$RowHelper = new o2_2<>(composer);

            rowMaterializer.P($this$RowHelper, composer, 0);
            composer.e(2058660585);

            // The callback wrapper is rebuilt only when composer.H(callback) is true or
            // composer.g() returned Composer.a_2.a. The other two actions are created anew on
            // every pass.
            composer.e(1157296644);
            boolean onClick = composer.H(callback);
            Object onClickFill = composer.g();

            if (onClick || onClickFill == Composer.a_2.a) {
                onClickFill = new ClickCallbackThree(callback);
                composer.A(onClickFill);
            }
            composer.D();
            pf.a_2 $changed$iv4$iv$iv = (pf.a_2) onClickFill;

            d0.k_2.b($changed$iv4$iv$iv, AboutComposables.callbackButtonText, composer);

            d0.k_2.b(new OpenWebsiteAction(context), AboutComposables.websiteButtonText, composer);

            d0.k_2.b(new OpenWhatsAppAction(context), AboutComposables.whatsAppButtonText, composer);

            // The first four closing calls end the row and the next four the column. The row has
            // to close first because it was opened inside the column.
            composer.D();

            composer.E();
            composer.D();
            composer.D();


            composer.D();

            composer.E();
            composer.D();
            composer.D();
        }
        return ff.l_2.a;
    }
}
