/*
 * Once the dialog is on screen, puts a NameConfirmClickListener directly on its positive button,
 * passing it the text field, the dialog, the activity and the selected appointment. getButton can
 * return null before the dialog is shown, which is why this runs in onShow. Replacing the button's
 * own click listener bypasses AlertDialog's automatic dismissal, so a press no longer closes the
 * dialog by itself.
 */
package evraVik;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.widget.EditText;

import app.booking.Appointment;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final EditText input;
    public final PeluqueroCitaActivity activity;
    public final Appointment appointment;

    public DialogShowListener(AlertDialog dialog, EditText input, PeluqueroCitaActivity activity, Appointment appointment) {
        this.dialog = dialog;
        this.input = input;
        this.activity = activity;
        this.appointment = appointment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog dialog1 = dialog;
        EditText edittext = input;
        PeluqueroCitaActivity activity1 = activity;
        Appointment appointment = this.appointment;
        int milestoneIndex = PeluqueroCitaActivity.DEFAULT_MILESTONE_INDEX;
        Intrinsics.checkNotNullParameter(dialog1, "$dialog");
        Intrinsics.checkNotNullParameter(edittext, "$edittext");
        Intrinsics.checkNotNullParameter(activity1, "this$0");
        Intrinsics.checkNotNullParameter(appointment, "$citaSeleccionada");
        dialog1.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new NameConfirmClickListener(0, edittext, dialog1, activity1, appointment));
    }
}
