package evraVik;

import android.view.Gravity;
import android.widget.Toast;

import app.booking.LogEntry;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

/**
 * Ends a waiting-list deletion: closes the loading dialog, clears the chosen waiting-list day,
 * shows the entry's details, then reports TRUE.
 */
public final class ResultToastAction extends qf.k_2 implements pf.l_2 {
    public final PeluqueroCitaActivity activity;
    public final pf.l_2<Boolean, ff.l_2> callback;

    public ResultToastAction(PeluqueroCitaActivity activity, pf.l_2<? super Boolean, ff.l_2> callback) {
        super(1);
        this.activity = activity;
        this.callback = (pf.l_2<Boolean, ff.l_2>) callback;
    }

    @Override
    public final Object invoke(Object milestoneO) {
        LogEntry milestone = (LogEntry) milestoneO;
        qf.j_2.f(milestone, "milestone");
        activity.getLoadingDialog().dismiss();
        activity.waitingListDay = null;

        String milestoneText = milestone.details;
        // A missing details text becomes an empty string, so a toast is still shown.
        if (milestoneText == null) milestoneText = "";
        Toast toast = Toast.makeText(activity, milestoneText, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        // The callback gets TRUE whatever the entry says, including the empty-parameter entry.
        callback.invoke(Boolean.TRUE);
        return ff.l_2.a;
    }
}
