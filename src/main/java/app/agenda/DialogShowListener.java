/*
 * Wires the positive button of an AlertDialog once the dialog is shown, choosing the click handler
 * by action. Action 0 targets the chair-based agenda activity; any other value targets the
 * multiple-appointment activity. The dialog, its text field and the selected appointment are
 * handed on, so the handler can read the typed name and act on that appointment.
 */
package app.agenda;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import app.booking.Appointment;
import evraVik.NameConfirmClickListener;
import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultiplePorSillonV2Activity;
import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    /**
     * 0 selects the chair-based agenda path; every other value selects the multiple-appointment
     * path.
     */
    public final int action;
    public final AlertDialog dialog;
    public final EditText editText;
    /**
     * Cast in onShow to the activity type that the action expects. A mismatch throws
     * ClassCastException.
     */
    public final AppCompatActivity activity;
    public final Appointment appointment;

    public DialogShowListener(
            int action, EditText editText,
            AlertDialog dialog, AppCompatActivity activity,
            Appointment appointment
    ) {
        super();
        this.action = action;
        this.dialog = dialog;
        this.editText = editText;
        this.activity = activity;
        this.appointment = appointment;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // This runs in onShow because AlertDialog.getButton returns null until the dialog is
        // shown. A listener set here also replaces the default one that dismisses on click, so the
        // dialog stays open unless the handler closes it.
        switch (this.action) {
            case 0: {
                AlertDialog dialog = this.dialog;
                EditText editText = this.editText;
                AgendaMultiplePorSillonV2Activity agenda = (AgendaMultiplePorSillonV2Activity) this.activity;
                Appointment appointment = this.appointment;
                int defaultIndex = AgendaMultiplePorSillonV2Activity.DEFAULT_INDEX;
                // Each check throws if its value is null, before any listener is attached.
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(editText, "$edittext");
                Intrinsics.checkNotNullParameter(agenda, "this$0");
                Intrinsics.checkNotNullParameter(appointment, "$citaSeleccionada");
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new AttendeeNameClickListener(editText, agenda, appointment, dialog));
                return;
            }
            default: {
                AlertDialog dialog = this.dialog;
                EditText editText = this.editText;
                AgendaMultipleActivity agenda = (AgendaMultipleActivity) this.activity;
                Appointment appointment = this.appointment;
                int initialMode = AgendaMultipleActivity.INITIAL_MODE;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(editText, "$edittext");
                Intrinsics.checkNotNullParameter(agenda, "this$0");
                Intrinsics.checkNotNullParameter(appointment, "$citaSeleccionada");
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new NameConfirmClickListener(1, editText, dialog, agenda, appointment));
                return;
            }
        }

    }

}
