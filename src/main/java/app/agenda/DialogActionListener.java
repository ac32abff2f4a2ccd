/*
 * Serves as a shared dialog-button listener whose integer action chooses the effect. Action 0
 * reloads the agenda through fetchAppointments, and any other value finishes the activity.
 * AppointmentBookingHandler uses action 0 on its reload prompt.
 */
package app.agenda;

import android.content.DialogInterface;

import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultiplePorSillonV2Activity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int action;
    public final AgendaMultiplePorSillonV2Activity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only 0 is a named case, so 1 or any other value falls to default and closes the screen.
        switch (this.action) {
            case 0:
                AgendaMultiplePorSillonV2Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                int DEFAULT_INDEX = AgendaMultiplePorSillonV2Activity.DEFAULT_INDEX;
                activity.fetchAppointments();
                return;
            default:
                AgendaMultiplePorSillonV2Activity activityToFinish = this.activity;
                Intrinsics.checkNotNullParameter(activityToFinish, "this$0");
                activityToFinish.finish();
                return;
        }
    }

    /**
     * The arguments arrive in the order activity, action, which is the reverse of the field order.
     */
    public DialogActionListener(AgendaMultiplePorSillonV2Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
