/*
 * Acts on a block-status result. Data that is null or not a BlockStatus does nothing. An unblocked
 * status calls AgendaMultipleActivity.loadUserData. A blocked one shows a non-cancelable alert
 * whose title and text come from the RESTRIC_1 and RESTRIC_2 strings. Its OK button gets a
 * PenaltyAlertClickListener built with true, the activity and 2.
 */
package agenda;

import androidx.appcompat.app.AlertDialog;

import app.booking.BlockStatus;
import app.booking.ResultLog;
import app.callbacks.PenaltyAlertClickListener;

import com.lantarel.CitasClient.App;
import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RestrictionAlertHandler extends Lambda implements Function1 {

    public final AgendaMultipleActivity activity;

    public RestrictionAlertHandler(AgendaMultipleActivity agendaMultipleActivity) {
        super(1);
        this.activity = agendaMultipleActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ResultLog resultLog = (ResultLog) obj;
        Intrinsics.checkNotNullParameter(resultLog, "milestoneO");
        Object obj2 = resultLog.data;
        BlockStatus restrictionStatus = (BlockStatus) (obj2 instanceof BlockStatus ? obj2 : null);
        if (restrictionStatus != null) {
            AgendaMultipleActivity activity = this.activity;
            // loadUserData runs only when the status is not blocked, so a blocked status never
            // reaches it from here.
            if (!restrictionStatus.blocked) {
                AgendaMultipleActivity.loadUserData(activity);
            } else {
                // Both strings come from App.instance with no format arguments. If App.instance is
                // unset, UninitializedPropertyAccessException is thrown and no dialog appears.
                Object[] formatArgs = new Object[0];
                App app = App.instance;
                if (app != null) {
                    String title = app.getString(R.string.RESTRIC_1, Arrays.copyOf(formatArgs, formatArgs.length));
                    Intrinsics.checkNotNullExpressionValue(title, "App.instance.getString(stringRes, *formatArgs)");
                    Object[] formatArgs2 = new Object[0];
                    App app2 = App.instance;
                    if (app2 != null) {
                        String message = app2.getString(R.string.RESTRIC_2, Arrays.copyOf(formatArgs2, formatArgs2.length));
                        Intrinsics.checkNotNullExpressionValue(message, "App.instance.getString(stringRes, *formatArgs)");
                        Intrinsics.checkNotNullParameter(activity, "activity");
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(title);
                        builder.setMessage(message);
                        // Not cancelable, so back presses and outside taps leave the alert open
                        // and only the OK button closes it.
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", new PenaltyAlertClickListener(true, activity, 2));
                        builder.show();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
