package evraVik;

import android.content.DialogInterface;
import android.widget.EditText;

import app.booking.Appointment;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

/**
 * Attaches the confirm handling once the dialog is shown.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final androidx.appcompat.app.b_2 dialog;
    public final EditText input;
    public final PeluqueroCitaActivity activity;
    public final Appointment appointment;

    public DialogShowListener(androidx.appcompat.app.b_2 dialog, EditText input, PeluqueroCitaActivity activity, Appointment appointment) {
        this.dialog = dialog;
        this.input = input;
        this.activity = activity;
        this.appointment = appointment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        androidx.appcompat.app.b_2 dialog1 = dialog;
        EditText edittext = input;
        PeluqueroCitaActivity activity1 = activity;
        Appointment appointment = this.appointment;
        int milestoneIndex = PeluqueroCitaActivity.DEFAULT_MILESTONE_INDEX;
        qf.j_2.f(dialog1, "$dialog");
        qf.j_2.f(edittext, "$edittext");
        qf.j_2.f(activity1, "this$0");
        qf.j_2.f(appointment, "$citaSeleccionada");
        // -1 is DialogInterface.BUTTON_POSITIVE. Its listener gets the input, the dialog, the
        // activity and the selected appointment.
        dialog1.f(-1).setOnClickListener(new NameConfirmClickListener(0, edittext, dialog1, activity1, appointment));
    }
}
