/*
 * Gate run before the agenda continues: it reads a BlockStatus from the result and, when the user
 * is not blocked, calls loadUserData on the activity. When blocked it shows a dialog built from
 * the RESTRIC_1 and RESTRIC_2 strings whose only exit is OK, which finishes the activity. Results
 * without BlockStatus data do nothing.
 */
package app.agenda;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.booking.BlockStatus;
import app.booking.ResultLog;

import com.lantarel.CitasClient.App;
import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultiplePorSillonV2Activity;

import java.util.Arrays;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the restriction alert when the user is blocked, otherwise
 * continues with showTimeAvailableDialog.
 */
public final class RestrictionAlertHandler extends Lambda implements Function1 {
    public final AgendaMultiplePorSillonV2Activity activity;

    public RestrictionAlertHandler(AgendaMultiplePorSillonV2Activity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        ResultLog milestoneO = (ResultLog) obj;
        Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");
        Object data = milestoneO.data;
        BlockStatus status = null;
        if (data instanceof BlockStatus) {
            status = (BlockStatus) data;
        }
        // A missing or wrongly typed payload leaves the screen as it is, with neither loadUserData
        // nor the dialog running.
        if (status != null) {
            AgendaMultiplePorSillonV2Activity act = this.activity;
            if (!status.blocked) {
                AgendaMultiplePorSillonV2Activity.loadUserData(act);
            } else {
                Object[] args0 = new Object[0];
                App ctx0 = App.instance;
                // App.instance is lateinit; if unset this throws
                // UninitializedPropertyAccessException before any dialog is built.
                if (ctx0 == null) { Intrinsics.throwUninitializedPropertyAccessException("instance"); throw null; }
                String title = ctx0.getString(com.lantarel.CitasClient.R.string.RESTRIC_1, Arrays.copyOf(args0, args0.length));
                Object[] args1 = new Object[0];
                Context ctx1 = App.instance;
                if (ctx1 == null) { Intrinsics.throwUninitializedPropertyAccessException("instance"); throw null; }
                String body = ctx1.getString(com.lantarel.CitasClient.R.string.RESTRIC_2, Arrays.copyOf(args1, args1.length));
                Intrinsics.checkNotNullExpressionValue(body, "App.instance.getString(stringRes, *formatArgs)");
                Intrinsics.checkNotNullParameter(act, "activity");
                AlertDialog.Builder builder = new AlertDialog.Builder(act);
                builder.setTitle(title);
                builder.setMessage(body);
                // Not cancellable, so back presses and outside taps cannot dismiss it; OK, which
                // finishes the activity, is the only way out.
                builder.setCancelable(false);
                builder.setPositiveButton("OK", (dialogInterface, which) -> act.finish());
                builder.show();
            }
        }
        return Unit.INSTANCE;
    }
}
