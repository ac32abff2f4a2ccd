/*
 * Listener for the confirm button of a dialog that asks for the attendee's name. Kind 0 serves
 * PeluqueroCitaActivity and any other kind serves AgendaMultipleActivity. A name that is blank
 * after trimming shows a centred toast and leaves the dialog open. Otherwise the untrimmed text
 * goes into a ProfileName and is passed, with the appointment, to checkMilestoneAndCreate or
 * checkRestrictionsAndBook, after which the dialog is dismissed.
 */
package evraVik;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.text.StringsKt;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;
import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;

import app.booking.Appointment;
import app.booking.ProfileName;
import kotlin.jvm.internal.Intrinsics;
import android.view.Gravity;

public final class NameConfirmClickListener implements View.OnClickListener {
    /**
     * kind must match the host's class, because host is cast to the activity that kind selects; a
     * mismatch throws ClassCastException.
     */
    public final int kind;
    public final EditText nameField;
    public final AppCompatActivity host;
    public final Appointment appointment;
    public final AlertDialog dialog;

    public NameConfirmClickListener(int kind, EditText nameField, AlertDialog dialog, AppCompatActivity host, Appointment appointment) {
        this.kind = kind;
        this.nameField = nameField;
        this.host = host;
        this.appointment = appointment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EditText field = this.nameField;
                PeluqueroCitaActivity peluqueroActivity = (PeluqueroCitaActivity) this.host;
                Appointment cita = this.appointment;
                AlertDialog shownDialog = this.dialog;
                int index = PeluqueroCitaActivity.DEFAULT_MILESTONE_INDEX;
                Intrinsics.checkNotNullParameter(field, "$edittext");
                Intrinsics.checkNotNullParameter(peluqueroActivity, "this$0");
                Intrinsics.checkNotNullParameter(cita, "$citaSeleccionada");
                Intrinsics.checkNotNullParameter(shownDialog, "$dialog");
                String name = field.getText().toString();

                // Trimming means input such as "   " counts as empty and triggers the toast.
                if (StringsKt.trim(name).toString().length() == 0) {
                    Toast toast = Toast.makeText(peluqueroActivity, "\uD83D\uDE4B\uD83C\uDFFB\u200D\u2642\uFE0F Introduce el nombre de la persona que asistir\u00e1 a esta cita", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // The untrimmed text is passed on, so any leading or trailing spaces stay in
                    // the ProfileName.
                    peluqueroActivity.checkMilestoneAndCreate(cita, new ProfileName(name));
                    // Dismissed only after the booking call returns; the blank-name path keeps the
                    // dialog on screen for another attempt.
                    shownDialog.dismiss();
                }
                break;
            default:
                field = this.nameField;
                AgendaMultipleActivity multipleActivity = (AgendaMultipleActivity) this.host;
                Appointment multipleCita = this.appointment;
                AlertDialog multipleDialog = this.dialog;
                int mode = AgendaMultipleActivity.INITIAL_MODE;
                Intrinsics.checkNotNullParameter(field, "$edittext");
                Intrinsics.checkNotNullParameter(multipleActivity, "this$0");
                Intrinsics.checkNotNullParameter(multipleCita, "$citaSeleccionada");
                Intrinsics.checkNotNullParameter(multipleDialog, "$dialog");
                name = field.getText().toString();
                // Same blank-name rule as case 0, but the toast is shown on
                // AgendaMultipleActivity.
                if (StringsKt.trim(name).toString().length() == 0) {
                    Toast multipleToast = Toast.makeText(multipleActivity, "\uD83D\uDE4B\uD83C\uDFFB\u200D\u2642\uFE0F Introduce el nombre de la persona que asistir\u00e1 a esta cita", Toast.LENGTH_LONG);
                    multipleToast.setGravity(Gravity.CENTER, 0, 0);
                    multipleToast.show();
                } else {
                    multipleActivity.checkRestrictionsAndBook(multipleCita, new ProfileName(name));
                    multipleDialog.dismiss();
                }
        }
    }
}
