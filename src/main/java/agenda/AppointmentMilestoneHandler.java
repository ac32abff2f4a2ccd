/*
 * Last callback of the booking chain, receiving the LogEntry produced after the appointment write.
 * A result other than 1 shows the entry's details in a warning dialog whose button reloads the
 * slots. Result 1 records the fast-start type, hides the loader, reloads the slots and offers to
 * copy the appointment into the device calendar through DialogConfirmListener kind 0. The chosen
 * appointment and Day are kept so the calendar entry can name the hairdresser.
 */
package agenda;

import androidx.appcompat.app.AlertDialog;

import app.appointments.AppHelpers;
import app.booking.Appointment;
import app.booking.LogEntry;
import app.callbacks.DialogDismissListener;
import app.schedule.Day;

import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppointmentMilestoneHandler extends Lambda implements Function1 {
    public final AgendaMultipleActivity activity;
    public final Appointment selectedCita;
    public final Day selectedTupla;

    public AppointmentMilestoneHandler(AgendaMultipleActivity agendaMultipleActivity, Appointment appointment, Day day) {
        super(1);
        this.activity = agendaMultipleActivity;
        this.selectedTupla = day;
        this.selectedCita = appointment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        LogEntry addAppointmentMilestone = (LogEntry) obj;
        Intrinsics.checkNotNullParameter(addAppointmentMilestone, "addAppointmentMilestone");
        // Only result 1 counts as success; every other code, including unknown ones, takes the
        // error path.
        if (addAppointmentMilestone.result != 1) {
            this.activity.getLoadingDialogView().dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle("⚠️");
            // String.valueOf turns a null details value into the text null rather than failing.
            String string = String.valueOf(addAppointmentMilestone.details);
            builder.setMessage(string);
            builder.setPositiveButton("si", new AgendaDialogListener(this.activity, 0));
            builder.show();
        } else {
            AgendaMultipleActivity agendaMultipleActivity = this.activity;
            // The fast-start type is keyed by the hairdresser uid of the booked Day.
            AppHelpers.updateFastStartType(agendaMultipleActivity, agendaMultipleActivity.salonData, this.selectedTupla.hairdresser.uid);
            Appointment appointment = this.selectedCita;
            Day day = this.selectedTupla;
            AgendaMultipleActivity agendaMultipleActivity2 = this.activity;
            agendaMultipleActivity2.getLoadingDialogView().dismiss();
            // Slots are reloaded before the dialog appears, so the grid already excludes the new
            // booking whatever the user answers.
            agendaMultipleActivity2.fetchAvailableSlots();
            AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(agendaMultipleActivity2);
            confirmBuilder.setTitle("📝 👍 Cita reservada correctamente");
            confirmBuilder.setMessage("    *¿Quiere guardarla en el Calendario?\n🚨 En algunos dispositivos por causas desconocidas el evento no se guarda con la hora correcta, revise los datos antes de guardarla. Para conocer el verdadero estado de su cita mire en la pestaña 'Citas y Bonos' de la aplicación.");
            // Not cancelable, so the dialog closes only through Sí or No.
            confirmBuilder.setCancelable(false);
            confirmBuilder.setPositiveButton("Sí", new DialogConfirmListener(agendaMultipleActivity2, day, appointment, 0));
            confirmBuilder.setNegativeButton("No", new DialogDismissListener(8));
            confirmBuilder.show();
        }
        return Unit.INSTANCE;
    }
}
