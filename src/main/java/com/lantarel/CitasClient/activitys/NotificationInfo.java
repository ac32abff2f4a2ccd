package com.lantarel.CitasClient.activitys;

import ab.l0_2;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.h1_2;
import androidx.compose.ui.platform.o0_2;
import androidx.compose.ui.platform.v2_2;

import app.about.CommonWidgetsKt;

import app.callbacks.AgendaButtonComposables;

import d0.a0_2;
import d0.s2_2;

import f2.l_2;

import h0.b2_2;
import h0.d3_2;
import h0.f0_2;
import h0.f0_2$b;
import h0.i_2;
import h0.o2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import l1.b0_2;
import l1.r_2;

import n1.g_2$a_2$a;
import n1.g_2$a_2$b;
import n1.g_2$a_2$c;
import n1.g_2$a_2$e;
import n1.z_2$a;

import s.o1_2;
import s.t_2;

import te.w_2;

import theme.AppColors;
import theme.ThemeKt;

import v.j0_2;
import v.p0_2;
import v.r0_2;
import v.y0_2;

import y0.d0_2;
import y0.s_2;

import y1.p_2;

/**
 * Full-screen view of a notification's title, body and optional footer, with a back button. When
 * the waiting-list extras are present, it also shows a button that opens BarberShopActivity.
 */
public final class NotificationInfo extends ComponentActivity {
    /**
     * These three are assigned only in onCreate and stay null when the matching extra is absent.
     */
    public String barberShopId;
    public String hairdresserUid;
    public String waitingListNotificationDay;

    /**
     * The changed flags hold 3-bit slots per parameter. The masks below take title from bits 1-3,
     * body from bits 4-6 and footer from bits 7-9.
     */
    public final void showNotification(String title, String body, String footer, i_2 composer, int changed) {
        h0.j_2 composerImpl = composer.q(1578247816);
        f0_2$b trace = f0_2.a_5;
        Context context = (Context) composerImpl.z(o0_2.b_4);
        t0.f.a_2 modifier = t0.f.a_2.a;
        t0.f boxModifier = y0_2.c(l0_2.p(modifier, AppColors.background, d0_2.a));
        composerImpl.e(733328855);
        b0_2 boxPolicy = v.d_2.c(t0.a_2.a_3.a, false, composerImpl);
        composerImpl.e(-1323940314);
        d3_2 densityLocal = h1_2.e_4;
        f2.c_2 density = (f2.c_2) composerImpl.z(densityLocal);
        d3_2 layoutDirectionLocal = h1_2.k_3;
        l_2 layoutDirection = (l_2) composerImpl.z(layoutDirectionLocal);
        d3_2 viewConfigurationLocal = h1_2.p_3;
        v2_2 viewConfiguration = (v2_2) composerImpl.z(viewConfigurationLocal);
        n1.g_2.n.getClass();
        z_2$a nodeFactory = n1.g_2.a_2.b_4;
        o0.a_2 boxContent = r_2.a(boxModifier);
        if (!(composerImpl.a instanceof h0.d_2)) {
            w_2.i0();
            throw null;
        }
        composerImpl.r();
        if (composerImpl.L) {
            composerImpl.G(nodeFactory);
        } else {
            composerImpl.y();
        }
        composerImpl.x = false;
        g_2$a_2$c setMeasurePolicy = n1.g_2.a_2.e_4;
        w_2.H0(composerImpl, boxPolicy, setMeasurePolicy);
        g_2$a_2$a setDensity = n1.g_2.a_2.d_4;
        w_2.H0(composerImpl, density, setDensity);
        g_2$a_2$b setLayoutDirection = n1.g_2.a_2.f_3;
        w_2.H0(composerImpl, layoutDirection, setLayoutDirection);
        g_2$a_2$e setViewConfiguration = n1.g_2.a_2.g;
        w_2.H0(composerImpl, viewConfiguration, setViewConfiguration);
        composerImpl.i();
        boxContent.P(new o2_2<>(composerImpl), composerImpl, 0);
        composerImpl.e(2058660585);
        t0.f columnModifier = qa.b_2.G(y0_2.d(l8.a_2.U(modifier, 8)), qa.b_2.B(composerImpl));
        t0.b_2.a_2 horizontalAlignment = t0.a_2.a_3.f;
        composerImpl.e(-483455358);
        b0_2 columnPolicy = v.h_2.a(v.a_2.b, horizontalAlignment, composerImpl);
        composerImpl.e(-1323940314);
        f2.c_2 columnDensity = (f2.c_2) composerImpl.z(densityLocal);
        l_2 columnLayoutDirection = (l_2) composerImpl.z(layoutDirectionLocal);
        v2_2 columnViewConfiguration = (v2_2) composerImpl.z(viewConfigurationLocal);
        o0.a_2 columnContent = r_2.a(columnModifier);
        if (!(composerImpl.a instanceof h0.d_2)) {
            w_2.i0();
            throw null;
        }
        composerImpl.r();
        if (composerImpl.L) {
            composerImpl.G(nodeFactory);
        } else {
            composerImpl.y();
        }
        composerImpl.x = false;
        w_2.H0(composerImpl, columnPolicy, setMeasurePolicy);
        w_2.H0(composerImpl, columnDensity, setDensity);
        w_2.H0(composerImpl, columnLayoutDirection, setLayoutDirection);
        w_2.H0(composerImpl, columnViewConfiguration, setViewConfiguration);
        composerImpl.i();
        columnContent.P(new o2_2<>(composerImpl), composerImpl, 0);
        composerImpl.e(2058660585);
        composerImpl.e(693286680);
        b0_2 rowPolicy = p0_2.a(v.a_2.a, t0.a_2.a_3.d, composerImpl);
        composerImpl.e(-1323940314);
        f2.c_2 rowDensity = (f2.c_2) composerImpl.z(densityLocal);
        l_2 rowLayoutDirection = (l_2) composerImpl.z(layoutDirectionLocal);
        v2_2 rowViewConfiguration = (v2_2) composerImpl.z(viewConfigurationLocal);
        o0.a_2 rowContent = r_2.a(modifier);
        if (!(composerImpl.a instanceof h0.d_2)) {
            w_2.i0();
            throw null;
        }
        composerImpl.r();
        if (composerImpl.L) {
            composerImpl.G(nodeFactory);
        } else {
            composerImpl.y();
        }
        composerImpl.x = false;
        w_2.H0(composerImpl, rowPolicy, setMeasurePolicy);
        w_2.H0(composerImpl, rowDensity, setDensity);
        w_2.H0(composerImpl, rowLayoutDirection, setLayoutDirection);
        w_2.H0(composerImpl, rowViewConfiguration, setViewConfiguration);
        composerImpl.i();
        rowContent.P(new o2_2<>(composerImpl), composerImpl, 0);
        composerImpl.e(2058660585);
        long titleSize = g1.c_2.F(28);
        p_2 fontWeight = p_2.r;
        long textColor = s_2.d;
        s2_2.b("Notificaci\u00f3n \ud83d\udce8", r0_2.a(modifier), textColor, titleSize, null, fontWeight, null, 0L, null,
                new e2.h_2(5), 0L, 0, false, 0, 0, null, null, composerImpl, 200070, 0, 130512);
        final class FinishActivityAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                NotificationInfo.this.finish();
                return Unit.INSTANCE;
            }

            public FinishActivityAction() {
                super(0);
            }
        }
        // Tapping the back button only finishes this activity. Nothing is returned to a caller.
        o1_2.a(q1.b_2.a(composerImpl), "Back button", t_2.d(y0_2.f(modifier, 48), new FinishActivityAction()), null, null,
                0.0F, null, composerImpl, 56, 120);
        composerImpl.S(false);
        composerImpl.S(true);
        composerImpl.S(false);
        composerImpl.S(false);
        CommonWidgetsKt.defaultIcon(8, composerImpl, 6);
        a0_2.a(y0_2.d(modifier), textColor, 1, 0.0F, composerImpl, 438, 8);
        CommonWidgetsKt.defaultIcon(10, composerImpl, 6);
        // Example: for changed = 0x1B6, title gets 0x1B6 & 0xe = 0x6, body gets 0x36 & 0xe = 0x6
        // and footer gets 0x6 & 0xe = 0x6. 0x30d80 is OR-ed in as a constant.
        s2_2.b(title, null, textColor, g1.c_2.F(19), null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composerImpl, changed & 0xe | 0x30d80, 0, 131026);
        CommonWidgetsKt.defaultIcon(10, composerImpl, 6);
        s2_2.b(body, null, textColor, g1.c_2.F(16), null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composerImpl, changed >> 3 & 0xe | 0x30d80, 0, 131026);
        composerImpl.e(1214033303);
        // An empty footer draws neither the spacer nor the text. This includes the default used
        // when the notification_footer extra is missing.
        if (footer.length() > 0) {
            CommonWidgetsKt.defaultIcon(10, composerImpl, 6);
            s2_2.b(footer, null, textColor, g1.c_2.F(15), null, p_2.c, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composerImpl, changed >> 6 & 0xe | 0x30d80, 0, 131026);
        }
        composerImpl.S(false);
        composerImpl.e(1214033642);
        // The button to the barber shop only appears when all waiting-list extras were received
        if (barberShopId != null && hairdresserUid != null && waitingListNotificationDay != null) {
            CommonWidgetsKt.defaultIcon(20, composerImpl, 6);
            final class OpenBarberShopAction extends Lambda implements Function0 {
                @Override
                public final Object invoke() {
                    NotificationInfo info = NotificationInfo.this;
                    String shopId = info.barberShopId;
                    // These checks cannot fail from this button. It is composed only when all
                    // three fields are non-null, and nothing but onCreate assigns them.
                    Intrinsics.checkNotNull(shopId);
                    String uid = NotificationInfo.this.hairdresserUid;
                    Intrinsics.checkNotNull(uid);
                    String day = NotificationInfo.this.waitingListNotificationDay;
                    Intrinsics.checkNotNull(day);
                    Intent intent = new Intent(info, BarberShopActivity.class);
                    // Outgoing keys differ from the incoming ones: barber_shop_id is sent as
                    // idPeluqueria and huid as uidPeluqueroFastStart. The day keeps its key name.
                    intent.putExtra("idPeluqueria", shopId);
                    intent.putExtra("uidPeluqueroFastStart", uid);
                    intent.putExtra("waitingListNotificationDay", day);
                    // 268435456 is 0x10000000, Intent.FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(268435456);
                    // Using a millisecond timestamp as the action makes Intent.filterEquals treat
                    // each launch as a different intent, even with identical extras.
                    intent.setAction(String.valueOf(System.currentTimeMillis()));
                    info.startActivity(intent);
                    // Finishing right after the start keeps this screen out of the back stack.
                    info.finish();
                    return Unit.INSTANCE;
                }

                public OpenBarberShopAction() {
                    super(0);
                }
            }
            OpenBarberShopAction openAction = new OpenBarberShopAction();
            t0.f buttonModifier = y0_2.e(y0_2.d(modifier), 45);
            j0_2 buttonDefaults = d0.i_2.a;
            d0.k_2.a(openAction, buttonModifier, false, null, null, null, null,
                    d0.i_2.a(AppColors.buttonColor, composerImpl, 6, 14), null, AgendaButtonComposables.buttonContent,
                    composerImpl, 805306416, 380);
        }
        composerImpl.S(false);
        CommonWidgetsKt.defaultIcon(8, composerImpl, 6);
        composerImpl.S(false);
        composerImpl.S(true);
        composerImpl.S(false);
        composerImpl.S(false);
        composerImpl.S(false);
        composerImpl.S(true);
        composerImpl.S(false);
        composerImpl.S(false);
        b2_2 restartScope = composerImpl.V();
        // When a restart scope exists, it re-runs showNotification with the same three strings.
        // changed | 1 sets bit 0 of the flags before that call.
        if (restartScope != null) {
            final class RestartAction extends Lambda implements Function2 {
                @Override
                public final Object invoke(Object composerArg, Object changedArg) {
                    i_2 restartComposer = (i_2) composerArg;
                    NotificationInfo.this.showNotification(title, body, footer, restartComposer, w_2.T0(changed | 1));
                    return Unit.INSTANCE;
                }

                public RestartAction() {
                    super(2);
                }
            }
            restartScope.d = new RestartAction();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle extras = getIntent().getExtras();
        String footerText = "";
        String titleText;
        // A missing bundle or key gives an empty title or body, never null, so the text calls
        // always receive a string.
        if (extras == null || (titleText = extras.getString("notification_title")) == null) {
            titleText = "";
        }
        String bodyText;
        if (extras == null || (bodyText = extras.getString("notification_body")) == null) {
            bodyText = "";
        }
        if (extras != null) {
            String footerExtra = extras.getString("notification_footer");
            if (footerExtra != null) {
                footerText = footerExtra;
            }
        }
        barberShopId = extras != null ? extras.getString("barber_shop_id") : null;
        hairdresserUid = extras != null ? extras.getString("huid") : null;
        waitingListNotificationDay = extras != null ? extras.getString("waiting_list_notification_day") : null;
        // Effectively final copies, captured by the local ScreenContent class.
        String title = titleText;
        String body = bodyText;
        String footer = footerText;
        final class ScreenContent extends Lambda implements Function2 {
            @Override
            public final Object invoke(Object composerArg, Object changedArg) {
                i_2 contentComposer = (i_2) composerArg;
                // 0xb keeps bits 0, 1 and 3 of the flags. When they equal 2 and s() is true, w()
                // runs instead of building the theme. Otherwise AppTheme wraps NotificationContent
                // built from the three strings.
                if ((((Number) changedArg).intValue() & 0xb) == 2 && contentComposer.s()) {
                    contentComposer.w();
                } else {
                    f0_2$b trace = f0_2.a_5;
                    ThemeKt.AppTheme(false,
                            o0.b_2.b(contentComposer, -134348235,
                            new NotificationContent(NotificationInfo.this, title, body, footer)), contentComposer, 48, 1);
                }
                return Unit.INSTANCE;
            }

            public ScreenContent() {
                super(2);
            }
        }
        ((c.c_2) null).a(this, o0.b_2.c(1492072404, new ScreenContent(), true));
    }
}
