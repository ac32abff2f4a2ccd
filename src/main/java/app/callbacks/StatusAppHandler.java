/*
 * Callback that applies a fetched AppVersionConfig on the tab-bar screen. It caches the config as
 * JSON, then shows at most one blocking or informational dialog, or, if nothing needs showing,
 * moves on to checkZoneSelected. Checks run in priority order: a non-empty stopMessage first, then
 * 69 appearing in blockedCompilations, then a build above 69, which gives either a limited soft
 * reminder or a forced update, then a non-empty informationMessage. The reminder counter lives in
 * the sharedPreferences file and is cleared when build equals 69.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.appointments.ProgressUtils;
import app.booking.AppVersionConfig;

import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.BaseTabBarActivity;
import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final public class StatusAppHandler extends Lambda<Unit> implements Function1<AppVersionConfig, Unit> {

    public final BaseTabBarActivity activity;

    public StatusAppHandler(BaseTabBarActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(final AppVersionConfig statusAppSafe) {
        Intrinsics.checkNotNullParameter(statusAppSafe, "statusApp");
        Context context = this.activity;

        Intrinsics.checkNotNullParameter(context, "context");
        // The config is stored on every call, including calls that end in a blocking dialog.
        SharedPreferences sharedPref = context.getSharedPreferences("STATUSAPP", 0);
        SharedPreferences.Editor editor = sharedPref.edit();
        String json = new Gson().toJson(statusAppSafe);
        Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(statusApp)");
        editor.putString("statusAppJson", json);
        editor.apply();

        int timesOpenTheApplicationWithoutUpdated;
        SharedPreferences preferences;
        SharedPreferences.Editor sharedPreferencesEditor;

        // A non-empty stopMessage takes precedence over every other field. Its dialog has no
        // buttons and cannot be cancelled, so the screen stays blocked.
        if (statusAppSafe.stopMessage.length() == 0) {

            if (!statusAppSafe.blockedCompilations.contains(69)) {

                preferences = this.activity.getSharedPreferences("sharedPreferences", 0);
                sharedPreferencesEditor = preferences.edit();

                // A build equal to 69 removes the reminder counter, so a later higher build starts
                // counting from 0 again.
                if (69 == statusAppSafe.build) {

                    sharedPreferencesEditor.remove("timesOpenTheApplicationWithoutUpdated");
                    sharedPreferencesEditor.apply();
                }

                if (69 < statusAppSafe.build) {

                    // The soft reminder shows while forceUpdate is false and the stored count is
                    // below 2, and the count is incremented before the dialog appears. Example: a
                    // count of 0 stores 1 and the message says (2 - 0) - 1 = 1 entry is left. A
                    // count of 1 stores 2 and says 0. From a count of 2 onward, or whenever
                    // forceUpdate is true, showForceUpdate runs instead.
                    if (!statusAppSafe.forceUpdate && (timesOpenTheApplicationWithoutUpdated = preferences.getInt("timesOpenTheApplicationWithoutUpdated", 0)) < 2) {

                        sharedPreferencesEditor.putInt("timesOpenTheApplicationWithoutUpdated", timesOpenTheApplicationWithoutUpdated + 1);
                        sharedPreferencesEditor.apply();
                        View dialoglayout = this.activity.getLayoutInflater().inflate(R.layout.dialog_generic_value, null);

                        final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                        builder.setTitle("");
                        String message = "\u26a0\ufe0f\u2699\ufe0f Por favor, para asegurar la estabilidad de la App. Actualice, cierre y vuelva a entrar.\nVeces que podrá volver a entrar sin actualizar " + ((2 - timesOpenTheApplicationWithoutUpdated) - 1) + " .\nGracias.";
                        builder.setMessage(message);
                        builder.setView(dialoglayout);
                        builder.setCancelable(false);
                        // The positive button gets a null listener here. DialogShowListener,
                        // attached to the built dialog, receives both the dialog and the activity
                        // when the dialog is shown.
                        builder.setPositiveButton("Actualizar", null);
                        builder.setNegativeButton("Cancelar", new ZoneDialogClickHandler(this.activity, 1));

                        AlertDialog newDialog = builder.create();
                        newDialog.setOnShowListener(new DialogShowListener(newDialog, this.activity, 0));

                        // Skipped while the activity is finishing. In that case nothing else is
                        // shown on this call.
                        if (!this.activity.isFinishing()) {

                            newDialog.show();
                        }
                    } else {

                        ProgressUtils.showForceUpdate(this.activity);
                    }
                } else if (statusAppSafe.informationMessage.length() == 0) {

                    BaseTabBarActivity.checkZoneSelected(this.activity);
                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                    builder.setTitle("Información");
                    builder.setCancelable(false);
                    builder.setMessage(statusAppSafe.informationMessage);
                    builder.setPositiveButton("Ok", new ZoneDialogClickHandler(this.activity, 2));

                    if (!this.activity.isFinishing()) {

                        builder.show();
                    }
                }
            } else {

                // When blockedCompilations contains 69, the screen gets a non-cancelable notice
                // with no buttons, whatever the build value.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setTitle("🚨 Aviso");
                builder.setMessage("Hemos encontrado un error en esta versión de ReservaApp, para evitar problemas mayores no podemos permitir su uso hasta que esté disponible una nueva versión con el problema corregido. Estamos trabajando en solucionarlo cuanto antes. Disculpen las molestias, pronto habrá nueva versión en la tienda. Cualquier duda estamos a su disposición por Instagram en @exampleteam o por correo en equipo@soporte.example");
                builder.setCancelable(false);

                if (!this.activity.isFinishing()) {

                    builder.show();
                }
            }
            return Unit.INSTANCE;
        } else {

            final AlertDialog.Builder builderAlert = new AlertDialog.Builder(this.activity);
            builderAlert.setTitle("Aviso");
            builderAlert.setMessage(statusAppSafe.stopMessage);
            builderAlert.setCancelable(false);

            if (!this.activity.isFinishing()) {

                builderAlert.show();
            }

            return Unit.INSTANCE;
        }
    }
}
