package app.ixridor;

import ab.l0_2;

import androidx.compose.ui.platform.h1_2;
import androidx.compose.ui.platform.v2_2;

import com.lantarel.CitasClient.activitys.alerts.IxriDorAlertActivity;

import components.Spacers;

import d0.s2_2;

import f2.l_2;

import h0.f0_2;
import h0.f0_2$b;
import h0.i_2;
import h0.o2_2;

import l1.b0_2;
import l1.r_2;

import n1.g_2;
import n1.z_2$a;

import pf.p_2;

import qf.k_2;

import te.w_2;

import theme.AppColors;

import v.h_2;
import v.j0_2;
import v.y0_2;

import y0.d0_2;
import y0.s_2;

/**
 * Body of the appointment-limit alert: a padded column with a title, an explanation, an accent
 * line, then Instagram, WhatsApp and back buttons. The int constructor argument is not stored.
 */
public final class IxriDorContent extends k_2 implements p_2 {

    public final IxriDorAlertActivity activity;

    public IxriDorContent(IxriDorAlertActivity ixriDorAlertActivity, int areaELevel) {
        super(2);
        this.activity = ixriDorAlertActivity;
    }

    @Override
    public final Object invoke(final Object arg0, final Object arg1) {
        i_2 composer = (i_2) arg0;
        // Masking with 0xb keeps bits 0, 1 and 3: for example 2 and 6 both give 2 and can skip the
        // body, while 3 gives 3 and always runs it.
        if ((((Number) arg1).intValue() & 0xb) == 2 && composer.s()) {
            composer.w();
        } else {
            f0_2$b companion = f0_2.a_5;
            t0.f.a_2 modifier = t0.f.a_2.a;
            t0.f background = l0_2.p(modifier, s_2.d, d0_2.a);
            float padding = 10;
            t0.f padded = l8.a_2.V(background, padding, padding, padding, padding);
            var arrangement = v.a_2.d;
            t0.b_2.a_2 alignment = t0.a_2.a_3.g;
            IxriDorAlertActivity activity = this.activity;
            composer.e(-483455358);
            b0_2 measurePolicy = h_2.a(arrangement, alignment, composer);
            composer.e(-1323940314);
            f2.c_2 density = (f2.c_2) composer.z(h1_2.e_4);
            l_2 layoutDirection = (l_2) composer.z(h1_2.k_3);
            v2_2 viewConfiguration = (v2_2) composer.z(h1_2.p_3);
            g_2.n.getClass();
            z_2$a factory = g_2.a_2.b_4;
            o0.a_2 content = r_2.a(padded);
            // When composer.v() is not an h0.d_2, this stops with an exception; the throw is
            // reached only if w_2.i0() returns.
            if (!(composer.v() instanceof h0.d_2)) {
                w_2.i0();
                throw null;
            }
            composer.r();
            if (composer.n()) {
                composer.G(factory);
            } else {
                composer.y();
            }
            composer.u();
            // Each value is written with its own g_2.a_2 key, in the same order every time.
            w_2.H0(composer, measurePolicy, g_2.a_2.e_4);
            w_2.H0(composer, density, g_2.a_2.d_4);
            w_2.H0(composer, layoutDirection, g_2.a_2.f_3);
            w_2.H0(composer, viewConfiguration, g_2.a_2.g);
            composer.i();
            content.P(new o2_2<>(composer), composer, 0);
            composer.e(2058660585);
            String title = g1.c_2.X(com.lantarel.CitasClient.R.string.solo_reservas_una_barberia, composer);
            y1.p_2 boldWeight = y1.p_2.r;
            long titleSize = g1.c_2.F(19);
            e2.h_2 textAlign = new e2.h_2(3);
            s2_2.b(title, null, 0L, titleSize, null, boldWeight, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null, null,
                    composer, 199680, 0, 130518);
            String message = g1.c_2.X(com.lantarel.CitasClient.R.string.si_te_has_equivocado_de_barbería, composer);
            y1.p_2 messageWeight = y1.p_2.c;
            s2_2.b(message, null, 0L, g1.c_2.F(18), null, messageWeight, null, 0L, null, new e2.h_2(3), 0L, 0, false, 0, 0,
                    null, null, composer, 199680, 0, 130518);
            Spacers.VerticalSpacer(18, composer, 6);
            String multipleShops = g1.c_2.X(com.lantarel.CitasClient.R.string.reservar_en_varias_barberias, composer);
            long multipleShopsSize = g1.c_2.F(18);
            // Unlike the two calls above, this one passes AppColors.accent and different trailing
            // int arguments; change them together.
            s2_2.b(multipleShops, null, AppColors.accent, multipleShopsSize, null, boldWeight, null, 0L, null,
                    new e2.h_2(3), 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 130514);
            Spacers.VerticalSpacer(20, composer, 6);
            // Click handlers are remembered and recreated only when the activity changes
            composer.e(1157296644);
            boolean instagramChanged = composer.H(activity);
            Object instagramClick = composer.g();
            if (instagramChanged || instagramClick == i_2.a_2.a) {
                instagramClick = new InstagramClickHandler(activity);
                composer.A(instagramClick);
            }
            composer.D();
            pf.a_2 onInstagramClick = (pf.a_2) instagramClick;
            t0.f fillWidth = y0_2.d(modifier);
            // All three buttons share full width, height 45, contentPadding-free defaults and
            // AppColors.primary; only the click handler and label lambda differ.
            float buttonHeight = 45;
            t0.f buttonModifier = y0_2.e(fillWidth, buttonHeight);
            j0_2 contentPadding = d0.i_2.a;
            long buttonColor = AppColors.primary;
            d0.k_2.a(onInstagramClick, buttonModifier, false, null, null, null, null,
                    d0.i_2.a(buttonColor, composer, 6, 14), null, AlertButtonLambdas.instagramButtonLambda, composer,
                    805306416, 380);
            Spacers.VerticalSpacer(10, composer, 6);
            // Each handler has its own remembered slot, so changing one button's handler does not
            // rebuild the others.
            composer.e(1157296644);
            boolean whatsAppChanged = composer.H(activity);
            Object whatsAppClick = composer.g();
            if (whatsAppChanged || whatsAppClick == i_2.a_2.a) {
                whatsAppClick = new WhatsAppClickHandler(activity);
                composer.A(whatsAppClick);
            }
            composer.D();
            d0.k_2.a((pf.a_2) whatsAppClick, y0_2.e(y0_2.d(modifier), buttonHeight), false, null, null, null, null,
                    d0.i_2.a(buttonColor, composer, 6, 14), null, AlertButtonLambdas.whatsAppButtonLambda, composer,
                    805306416, 380);
            Spacers.VerticalSpacer(10, composer, 6);
            composer.e(1157296644);
            boolean closeChanged = composer.H(activity);
            Object closeClick = composer.g();
            if (closeChanged || closeClick == i_2.a_2.a) {
                closeClick = new CloseClickHandler(activity);
                composer.A(closeClick);
            }
            composer.D();
            d0.k_2.a((pf.a_2) closeClick, y0_2.e(y0_2.d(modifier), buttonHeight), false, null, null, null, null,
                    d0.i_2.a(buttonColor, composer, 6, 14), null, AlertButtonLambdas.backButtonLambda, composer,
                    805306416, 380);
            // These close the groups opened before the column content, innermost first, with
            // composer.E() between them; removing or reordering one leaves the e and D calls
            // unbalanced.
            composer.D();
            composer.E();
            composer.D();
            composer.D();
        }

        return ff.l_2.a;
    }
}
