/*
 * Shows a full-screen card explaining why the phone permission is needed, and closes itself once
 * the permission is granted. onCreate reads an "icon" extra to pick the texts and icon. It then
 * sets Compose content that wraps PermissionContentLambda in the app theme, which calls
 * PermissionInformationScreen. The secondary button asks for CALL_PHONE through
 * permissionLauncher, whose callback finishes on grant or shows a dialog offering settings on
 * denial. onResume also finishes whenever the permission is already granted.
 */
package com.lantarel.CitasClient.activitys.permisos;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ClearKt;
import androidx.compose.material.icons.filled.PhoneKt;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.core.content.ContextCompat;

import app.compose.ComposeCalls;
import composables.PermissionInformationScreenUpdate;
import composables.PermissionScreenContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import theme.ColorKt;
import theme.ThemeKt;

import app.appointments.AppUtils;

public final class PermissionInformationActivity extends AppCompatActivity {

    /**
     * Registered in the constructor so it exists before the activity starts, as the activity
     * result API requires; RequestPhonePermissionAction launches it.
     */
    public final ActivityResultLauncher permissionLauncher;

    public PermissionInformationActivity() {
        this.permissionLauncher = this.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                (ActivityResultCallback<Boolean>) result -> {
                    // true means the user granted the permission, so there is nothing left to
                    // explain and the screen closes.
                    if (result) {
                        PermissionInformationActivity activity = PermissionInformationActivity.this;
                        activity.finish();
                    } else {
                        PermissionInformationActivity activity = PermissionInformationActivity.this;

                        // On denial the activity stays open and shows an OK/Cancel dialog;
                        // OpenSettingsCallback receives the chosen button.
                        AppUtils.showAlertDialog(
                                activity,
                                "El permiso 'Teléfono' está denegado.",
                                "¿Quieres abrir los ajustes para permitir el permiso?",
                                "OK",
                                "Cancelar",
                                null,
                                new OpenSettingsCallback(activity)
                        );
                    }
                }
        );
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.hideActionBar(this);

        // Extras are null when the launching intent carried none; both that case and a missing
        // "icon" key become an empty string below.
        BaseBundle extras = this.getIntent().getExtras();
        String res;
        // The texts live in Ref holders so the content lambda, built later, reads what is stored
        // here; they start empty for the fallback case.
        Ref.ObjectRef<String> message = new Ref.ObjectRef<>();
        message.element = "";
        Ref.ObjectRef<String> note = new Ref.ObjectRef<>();
        note.element = "";
        ImageVector iconType;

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

        // A hash match alone does not choose the phone case; the equals check must also pass, or
        // control falls through to default. For example, "" or "CAMERA" gets the Clear icon with
        // both texts left empty.
        switch (res.hashCode()) {
            case 76105038:
                if (res.equals("PHONE")) {
                    message.element = "Necesitas activar el permiso 'Teléfono' para poder usarlo.";
                    note.element = "*Es necesario para poder llamar a las barberías.";
                    iconType = PhoneKt.getPhone(Icons.Filled.INSTANCE);
                    break;
                }
            default:
                iconType = ClearKt.getClear(Icons.Filled.INSTANCE);
        }

        // Root composable: applies the app theme and places PermissionContentLambda inside it with
        // the message and note holders and the chosen icon.
        final class ScreenContent extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
            @Override
            public final Unit invoke(Composer composer, Integer changedArg) {
                // The 0xb mask must leave bit 1 set and bits 0 and 3 clear. Only then, and only if
                // getSkipping() is true, is the theme not built.
                if ((changedArg & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ThemeKt.AppTheme(
                            false,
                            (Function2) ComposableLambdaKt.composableLambda(
                                    composer,
                                    -1331165047,
                                    true,
                                    new PermissionContentLambda(PermissionInformationActivity.this, message, note, iconType)
                            ),
                            composer,
                            48,
                            1
                    );
                }

                return Unit.INSTANCE;
            }

            public ScreenContent() {
                super(2);
            }
        }

        // Sets the Compose content of the activity.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(-1408846198, true, new ScreenContent()));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Close as soon as the permission has been granted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CALL_PHONE") == 0) {
            // 0 is the granted result. The check runs on every resume, so a grant made on the
            // settings page while this activity was in the background closes it on return.
            this.finish();
        }
    }

    /**
     * Lays out a full-size column that vertically centers one card. It passes the texts, icon,
     * both callbacks and the computed change flags to the card content. changed carries the
     * caller's flags, which decide whether the body can be skipped.
     */
    public static final void PermissionInformationScreen(PermissionInformationActivity activity,
                                                         String title,
                                                         String message,
                                                         ImageVector iconType,
                                                         Function0<Unit> onPrimaryButtonClick,
                                                         Function0<Unit> onSecondaryButtonClick,
                                                         Composer composer,
                                                         int changed) {
        // Opens a restart group that endRestartGroup closes below, on both the draw path and the
        // skip path.
        Composer composerImpl = composer.startRestartGroup(-2136424806);
        // Compose change flags for each parameter.
        int dirty1 = changed;
        // Each parameter owns a 3-bit field with masks 14, 112, 896, 7168 and 0xe000. A zero field
        // is filled with the higher value (4, 32, 256, 2048, 16384) when changed or
        // changedInstance returns true, otherwise with the lower value. A nonzero field from the
        // caller is kept.
        if ((changed & 14) == 0) {
            // Example: the caller passes 262144, whose set bit lies above all five fields, so
            // every field starts at zero. An unchanged title then adds 2, and a changed one adds
            // 4.
            dirty1 = changed | (composerImpl.changed(title) ? 4 : 2);
        }

        int dirty2 = dirty1;
        if ((dirty1 & 112) == 0) {
            dirty2 = dirty1 | (composerImpl.changed(message) ? 32 : 16);
        }

        dirty1 = dirty2;
        if ((dirty2 & 896) == 0) {
            dirty1 = dirty2 | (composerImpl.changed(iconType) ? 256 : 128);
        }

        dirty2 = dirty1;
        if ((dirty1 & 7168) == 0) {
            dirty2 = dirty1 | (composerImpl.changedInstance(onPrimaryButtonClick) ? 2048 : 1024);
        }

        int dirty = dirty2;
        if ((dirty2 & 0xe000) == 0) {
            dirty = dirty2 | (composerImpl.changedInstance(onSecondaryButtonClick) ? 16384 : 8192);
        }

        // 9362 is the sum of the lower values, 2+16+128+1024+8192. The mask also requires bit 0
        // clear, so only when every field holds its lower value and getSkipping() is true is the
        // layout skipped.
        if ((dirty & 0xb6db) != 9362 || !composerImpl.getSkipping()) {
            Modifier modifierCompanion = Modifier.Companion;
            Modifier modifier = SizeKt.fillMaxSize(ComposeCalls.padding(ComposeCalls.background(modifierCompanion, ColorKt.BackgroundColor, RectangleShapeKt.getRectangleShape()), 24), 1.0F);
            // A final copy of dirty so the nested card content can receive the change flags
            // together with the texts, icon and callbacks.
            final int cardDirty = dirty;
            // The column's only child is the card holding the explanation and both buttons.
            final class ColumnContent extends Lambda<Unit> implements Function3<ColumnScope, Composer, Integer, Unit> {
                @Override
                public final Unit invoke(ColumnScope scope, Composer columnComposer, Integer columnChanged) {
                    CardKt.Card(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), null, null, null, null,
                            (Function3) ComposableLambdaKt.composableLambda(columnComposer, 392584947, true,
                                    new PermissionScreenContent(onPrimaryButtonClick, cardDirty, iconType, title, message, onSecondaryButtonClick)),
                            columnComposer, 196614, 30);
                    return Unit.INSTANCE;
                }

                public ColumnContent() {
                    super(3);
                }
            }
            // Centered vertical arrangement with start alignment; with fillMaxSize on the
            // modifier, this places the card in the middle of the screen height.
            ColumnKt.Column(modifier, Arrangement.INSTANCE.getCenter(), Alignment.Companion.getStart(), new ColumnContent(), composerImpl, 0, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // The scope receives PermissionInformationScreenUpdate with the same arguments and the
            // caller's original changed value rather than dirty, for use when this screen
            // recomposes.
            recomposeScope.updateScope(new PermissionInformationScreenUpdate(activity, title, message, iconType, onPrimaryButtonClick, onSecondaryButtonClick, changed));
        }
    }
}
