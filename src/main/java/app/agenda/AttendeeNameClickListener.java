/*
 * Handles the confirm button of a dialog that asks for the name of the person who will attend an
 * appointment. The name is read from an EditText. If it is empty or only whitespace, a centered
 * long toast asks for the name and the dialog stays open. Otherwise the activity's validateAndBook
 * receives the appointment and a ProfileName made from the text, and only then is the dialog
 * dismissed.
 */
package app.agenda;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultiplePorSillonV2Activity;

import app.booking.Appointment;
import app.booking.ProfileName;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AttendeeNameClickListener implements View.OnClickListener {
    public final EditText nameInput;
    public final AgendaMultiplePorSillonV2Activity activity;
    public final Appointment appointment;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        EditText nameInput = this.nameInput;
        AgendaMultiplePorSillonV2Activity activity = this.activity;
        Appointment appointment = this.appointment;
        AlertDialog dialog = this.dialog;
        int DEFAULT_INDEX = AgendaMultiplePorSillonV2Activity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(nameInput, "$edittext");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(appointment, "$citaSeleccionada");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        String name = nameInput.getText().toString();
        // The text is trimmed only for this emptiness test. The untrimmed text is what gets
        // booked, so " Ana " keeps its surrounding spaces.
        if ((StringsKt.trim(name).toString().length() == 0 ? 1 : 0) != 0) {
            Toast toast = Toast.makeText(activity, "\ud83d\ude4b\ud83c\udffb\u200d\u2642\ufe0f Introduce el nombre de la persona que asistirá a esta cita", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // validateAndBook runs before dismiss, so the dialog stays on screen until that call
            // returns.
            activity.validateAndBook(appointment, new ProfileName(name));
            dialog.dismiss();
        }
    }

    public AttendeeNameClickListener(EditText nameInput, AgendaMultiplePorSillonV2Activity activity, Appointment appointment, AlertDialog dialog) {
        this.nameInput = nameInput;
        this.activity = activity;
        this.appointment = appointment;
        this.dialog = dialog;
    }
}
