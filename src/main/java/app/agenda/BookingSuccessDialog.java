/*
 * Runs after the booking notification step. It hides the loading dialog, reloads the agenda so the
 * new booking shows, and asks whether to save the appointment in the device calendar. "Sí" hands
 * off to AddToCalendarClickListener with the same appointment and Day, and "No" only closes the
 * dialog. The LogEntry argument is checked for null and otherwise ignored.
 */
package app.agenda;

import androidx.appcompat.app.AlertDialog;

import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultiplePorSillonV2Activity;

import app.booking.Appointment;
import app.booking.LogEntry;
import app.schedule.Day;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BookingSuccessDialog extends Lambda implements Function1 {
    public final AgendaMultiplePorSillonV2Activity activity;
    public final Appointment appointment;
    public final Day selectedEntry;

    @Override
    public final Object invoke(Object logEntry) {
        Intrinsics.checkNotNullParameter((LogEntry) logEntry, "it");
        AgendaMultiplePorSillonV2Activity activity = this.activity;
        Appointment appointment = this.appointment;
        Day selectedEntry = this.selectedEntry;
        int DEFAULT_INDEX = AgendaMultiplePorSillonV2Activity.DEFAULT_INDEX;
        activity.getLoadingDialogView().hide();
        // The reload starts before the dialog appears, so the agenda behind it already reflects
        // the new booking.
        activity.fetchAppointments();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("\ud83d\udcdd \ud83d\udc4d Cita reservada correctamente");
        builder.setMessage("    *¿Quiere guardarla en el Calendario?\n🚨 En algunos dispositivos por causas desconocidas el evento no se guarda con la hora correcta, revise los datos antes de guardarla. Para conocer el verdadero estado de su cita mire en la pestaña 'Citas y Bonos' de la aplicación.");
        // Because the dialog is not cancelable, the back key and taps outside it do nothing, and
        // the user must choose one of the two buttons.
        builder.setCancelable(false);
        builder.setPositiveButton("Sí", new AddToCalendarClickListener(activity, appointment, selectedEntry));
        // The empty listener means the negative button only dismisses the dialog.
        builder.setNegativeButton("No", (dialogInterface, which) -> { });
        builder.show();
        return Unit.INSTANCE;
    }

    public BookingSuccessDialog(AgendaMultiplePorSillonV2Activity activity, Appointment appointment, Day selectedEntry) {
        super(1);
        this.activity = activity;
        this.appointment = appointment;
        this.selectedEntry = selectedEntry;
    }
}
