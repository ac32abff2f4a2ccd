/*
 * Final step of a waiting-list removal: dismisses the loading dialog, clears waitingListDay, shows
 * the entry's details as a centred long toast and calls the callback with TRUE. The callback gets
 * TRUE for every entry, failures included, so it cannot tell them apart.
 */
package evraVik;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.view.Gravity;
import android.widget.Toast;

import app.booking.LogEntry;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

public final class ResultToastAction extends Lambda implements Function1 {
    public final PeluqueroCitaActivity activity;
    public final Function1<Boolean, Unit> callback;

    public ResultToastAction(PeluqueroCitaActivity activity, Function1<? super Boolean, Unit> callback) {
        super(1);
        this.activity = activity;
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public final Object invoke(Object milestoneO) {
        LogEntry milestone = (LogEntry) milestoneO;
        Intrinsics.checkNotNullParameter(milestone, "milestone");
        activity.getLoadingDialog().dismiss();
        activity.waitingListDay = null;

        String milestoneText = milestone.details;
        // Null details fall back to an empty message, so makeText still gets a string.
        if (milestoneText == null) milestoneText = "";
        Toast toast = Toast.makeText(activity, milestoneText, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        callback.invoke(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
