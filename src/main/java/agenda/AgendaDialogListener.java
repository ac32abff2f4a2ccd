/*
 * Dialog button handler for the agenda screen whose action depends on kind: 0 reloads the
 * available slots through fetchAvailableSlots, and any other value closes the activity.
 * AppointmentMilestoneHandler uses kind 0 for its error dialog, so pressing its button refreshes
 * the slots.
 */
package agenda;

import android.app.Activity;
import android.content.DialogInterface;

import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AgendaDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AgendaMultipleActivity activity;

    public AgendaDialogListener(AgendaMultipleActivity agendaMultipleActivity, int i) {
        this.kind = i;
        this.activity = agendaMultipleActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                AgendaMultipleActivity this$0 = this.activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                int i2 = AgendaMultipleActivity.INITIAL_MODE;
                // Re-queries the slots so the grid reflects bookings made since it was loaded.
                this$0.fetchAvailableSlots();
                return;
            default:
                Activity host = this.activity;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // Any kind other than 0 ends the agenda screen without reloading anything.
                host.finish();
                return;
        }
    }
}
