package com.lantarel.CitasClient.activitys.permisos;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.ui.platform.h1_2;
import androidx.compose.ui.platform.v2_2;

import composables.PermissionInformationScreenUpdate;
import composables.PermissionScreenContent;

import h0.b2_2;
import h0.f0_2;
import h0.i_2;
import h0.j_2;
import h0.o2_2;

import pf.p_2;

import qf.k_2;
import qf.z_2;

import te.w_2;

import theme.ColorKt;
import theme.ThemeKt;

import app.appointments.AppUtils;

/**
 * Screen explaining why the phone permission is needed. It finishes itself once the permission is
 * granted, either from the launcher result or when it resumes.
 */
public final class PermissionInformationActivity extends g.d_2 {

    public final ActivityResultLauncher permissionLauncher;

    public PermissionInformationActivity() {
        // A granted result closes the screen at once. A denial shows a dialog whose confirm button
        // opens this app's settings page, and the screen stays open behind it.
        this.permissionLauncher = this.Q(
                (ActivityResultCallback<Boolean>) result -> {
                    if (result) {
                        PermissionInformationActivity activity = PermissionInformationActivity.this;
                        activity.finish();
                    } else {
                        PermissionInformationActivity activity = PermissionInformationActivity.this;

                        AppUtils.showConfirmationDialog(
                                activity,
                                "El permiso 'Teléfono' está denegado.",
                                "¿Quieres abrir los ajustes para permitir el permiso?",
                                "OK",
                                "Cancelar",
                                null,
                                new OpenSettingsCallback(activity)
                        );
                    }
                },
                new e.c_2()
        );
    }

    /**
     * The icon extra picks the text and icon. No extras bundle, no icon extra, or any value other
     * than PHONE leaves message and note empty and shows the clear icon.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setUpActivity(this);

        BaseBundle extras = this.getIntent().getExtras();
        String res;
        z_2 message = new z_2();
        message.a = "";
        z_2 note = new z_2();
        note.a = "";
        c1.c_2 iconType;

        if (extras != null) {
            String icon = extras.getString("icon");
            if (icon != null) {
                res = icon;
            } else {
                res = "";
            }
        } else {
            res = "";
        }

        // The case label is "PHONE".hashCode(). The equals check must still pass, and if it does
        // not, the case falls through into default.
        switch (res.hashCode()) {
            case 76105038:
                if (res.equals("PHONE")) {
                    message.a = "Necesitas activar el permiso 'Teléfono' para poder usarlo.";
                    note.a = "*Es necesario para poder llamar a las barberías.";
                    // Each icon is built only on first use and kept in this static field, so later
                    // screens reuse the same instance.
                    if (e0.d_2.a == null) {
                        c1.c_2.a_2 builder = new c1.c_2.a_2("Filled.Phone", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 224);
                        int defaultFillType = c1.n.a;
                        y0.l0_2 fill = new y0.l0_2(y0.s_2.b);
                        c1.d_2 path = new c1.d_2();
                        path.g(6.62F, 10.79F);
                        path.c(1.44F, 2.83F, 3.76F, 5.14F, 6.59F, 6.59F);
                        path.f(2.2F, -2.2F);
                        path.c(0.27F, -0.27F, 0.67F, -0.36F, 1.02F, -0.24F);
                        path.c(1.12F, 0.37F, 2.33F, 0.57F, 3.57F, 0.57F);
                        path.c(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
                        path.h(20.0F);
                        path.c(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F);
                        path.c(-9.39F, 0.0F, -17.0F, -7.61F, -17.0F, -17.0F);
                        path.c(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F);
                        path.d(3.5F);
                        path.c(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
                        path.c(0.0F, 1.25F, 0.2F, 2.45F, 0.57F, 3.57F);
                        path.c(0.11F, 0.35F, 0.03F, 0.74F, -0.25F, 1.02F);
                        path.f(-2.2F, 2.2F);
                        path.b();
                        c1.c_2.a_2.c(builder, path.a, fill);
                        c1.c_2 phoneIcon = builder.d();
                        e0.d_2.a = phoneIcon;
                    }

                    iconType = e0.d_2.a;
                    break;
                }
            default:
                // Same build-once rule as the phone icon.
                if (e0.a_2.a == null) {
                    c1.c_2.a_2 builder = new c1.c_2.a_2("Filled.Clear", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 224);
                    int defaultFillType = c1.n.a;
                    y0.l0_2 fill = new y0.l0_2(y0.s_2.b);
                    c1.d_2 path = new c1.d_2();
                    path.g(19.0F, 6.41F);
                    path.e(17.59F, 5.0F);
                    path.e(12.0F, 10.59F);
                    path.e(6.41F, 5.0F);
                    path.e(5.0F, 6.41F);
                    path.e(10.59F, 12.0F);
                    path.e(5.0F, 17.59F);
                    path.e(6.41F, 19.0F);
                    path.e(12.0F, 13.41F);
                    path.e(17.59F, 19.0F);
                    path.e(19.0F, 17.59F);
                    path.e(13.41F, 12.0F);
                    path.b();
                    c1.c_2.a_2.c(builder, path.a, fill);
                    c1.c_2 clearIcon = builder.d();
                    e0.a_2.a = clearIcon;
                }

                iconType = e0.a_2.a;
        }

        // Root content: the app theme wrapping PermissionContentLambda, built after the switch has
        // set message, note and iconType.
        final class ScreenContent extends k_2 implements p_2 {
            @Override
            public final Object invoke(Object composerArg, Object changedArg) {
                i_2 composer = (i_2) composerArg;
                // The 0xb mask must leave bit 1 set and bits 0 and 3 clear. Only then, and only if
                // s() is true, is the theme not built.
                if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.s()) {
                    composer.w();
                } else {
                    f0_2.b themeKey = f0_2.a_5;
                    ThemeKt.AppTheme(
                            false,
                            o0.b_2.b(
                                    composer,
                                    -1331165047,
                                    new PermissionContentLambda(PermissionInformationActivity.this, message, note, iconType)
                            ),
                            composer,
                            48,
                            1
                    );
                }

                return ff.l_2.a;
            }

            public ScreenContent() {
                super(2);
            }
        }

        // Sets the Compose content of the activity.
        ((c.c_2) null).a(this, o0.b_2.c(-1408846198, new ScreenContent(), true));
    }

    /**
     * This also runs on return from the settings page, so a permission granted there closes the
     * screen.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Close as soon as the permission has been granted.
        if (t2.a_2.checkSelfPermission(this, "android.permission.CALL_PHONE") == 0) {
            this.finish();
        }
    }

    /**
     * Draws the explanation screen. PermissionContentLambda wires the primary button to close it
     * and the secondary button to request the permission.
     */
    public static final void PermissionInformationScreen(PermissionInformationActivity activity,
                                                         String title,
                                                         String message,
                                                         c1.c_2 iconType,
                                                         pf.a_2 onPrimaryButtonClick,
                                                         pf.a_2 onSecondaryButtonClick,
                                                         i_2 composer,
                                                         int changed) {
        j_2 composerImpl = composer.q(-2136424806);
        // Compose change flags for each parameter.
        int dirty1 = changed;
        // Each parameter owns a 3-bit field with masks 14, 112, 896, 7168 and 0xe000. A zero field
        // is filled with the higher value (4, 32, 256, 2048, 16384) when H or m returns true,
        // otherwise with the lower value. A nonzero field from the caller is kept.
        if ((changed & 14) == 0) {
            dirty1 = changed | (composerImpl.H(title) ? 4 : 2);
        }

        int dirty2 = dirty1;
        if ((dirty1 & 112) == 0) {
            dirty2 = dirty1 | (composerImpl.H(message) ? 32 : 16);
        }

        dirty1 = dirty2;
        if ((dirty2 & 896) == 0) {
            dirty1 = dirty2 | (composerImpl.H(iconType) ? 256 : 128);
        }

        dirty2 = dirty1;
        if ((dirty1 & 7168) == 0) {
            dirty2 = dirty1 | (composerImpl.m(onPrimaryButtonClick) ? 2048 : 1024);
        }

        int dirty = dirty2;
        if ((dirty2 & 0xe000) == 0) {
            dirty = dirty2 | (composerImpl.m(onSecondaryButtonClick) ? 16384 : 8192);
        }

        // 9362 is the sum of the lower values, 2+16+128+1024+8192. The mask also requires bit 0
        // clear, so only when every field holds its lower value and s() is true is the layout
        // skipped.
        if ((dirty & 0xb6db) != 9362 || !composerImpl.s()) {
            f0_2.b themeKey = f0_2.a_5;
            t0.f.a_2 modifierCompanion = t0.f.a_2.a;
            t0.f modifier = v.y0_2.c(l8.a_2.U(ab.l0_2.p(modifierCompanion, ColorKt.BackgroundColor, y0.d0_2.a), 24));
            var arrangement = v.a_2.d;
            composerImpl.e(-483455358);
            l1.b0_2 columnMeasurePolicy = v.h_2.a(arrangement, t0.a_2.a_3.f, composerImpl);
            composerImpl.e(-1323940314);
            f2.c_2 density = (f2.c_2) composerImpl.z(h1_2.e_4);
            f2.l_2 layoutDirection = (f2.l_2) composerImpl.z(h1_2.k_3);
            v2_2 viewConfiguration = (v2_2) composerImpl.z(h1_2.p_3);
            n1.z_2.a nodeConstructor = n1.g_2.a_2.b_4;
            o0.a_2 materializer = l1.r_2.a(modifier);
            if (!(composerImpl.a instanceof h0.d_2)) {
                w_2.i0();
                throw null;
            } else {
                composerImpl.r();
                if (composerImpl.L) {
                    composerImpl.G(nodeConstructor);
                } else {
                    composerImpl.y();
                }

                composerImpl.x = false;
                w_2.H0(composerImpl, columnMeasurePolicy, n1.g_2.a_2.e_4);
                w_2.H0(composerImpl, density, n1.g_2.a_2.d_4);
                w_2.H0(composerImpl, layoutDirection, n1.g_2.a_2.f_3);
                w_2.H0(composerImpl, viewConfiguration, n1.g_2.a_2.g);
                composerImpl.i();
                materializer.P(new o2_2<>(composerImpl), composerImpl, 0);
                composerImpl.e(2058660585);
                d0.n.a(v.y0_2.d(modifierCompanion), null, 0.0F, o0.b_2.b(composerImpl, 392584947, new PermissionScreenContent(onPrimaryButtonClick, dirty, iconType, title, message, onSecondaryButtonClick)), composerImpl, 1572870, 62);
                composerImpl.S(false);
                composerImpl.S(true);
                composerImpl.S(false);
                composerImpl.S(false);
            }
        } else {
            composerImpl.w();
        }

        // The update captures the same arguments and the caller's changed value, not the computed
        // dirty flags.
        b2_2 recomposeScope = composerImpl.V();
        if (recomposeScope != null) {
            recomposeScope.d = new PermissionInformationScreenUpdate(activity, title, message, iconType, onPrimaryButtonClick, onSecondaryButtonClick, changed);
        }
    }
}
