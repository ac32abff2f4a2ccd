package agenda;

import androidx.appcompat.app.AlertController;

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

/**
 * Final step of a booking: reacts to the result of adding the appointment milestone.
 */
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
        // Any result other than 1 is a failure: the loading dialog is closed and the details are
        // shown; confirming reloads the slots via AgendaDialogListener kind 0.
        if (addAppointmentMilestone.result != 1) {
            this.activity.getLoadingDialogView().dismiss();
            androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(this.activity);
            builder.a.d = "⚠️";
            String string = String.valueOf(addAppointmentMilestone.details);
            AlertController.b_2 params = builder.a;
            params.f = string;
            builder.c("si", new AgendaDialogListener(this.activity, 0));
            builder.d();
        } else {
            AgendaMultipleActivity agendaMultipleActivity = this.activity;
            AppHelpers.updateFastStartType(agendaMultipleActivity, agendaMultipleActivity.salonData, this.selectedTupla.hairdresser.uid);
            Appointment appointment = this.selectedCita;
            Day day = this.selectedTupla;
            AgendaMultipleActivity agendaMultipleActivity2 = this.activity;
            agendaMultipleActivity2.getLoadingDialogView().dismiss();
            // Slots are reloaded before the confirmation dialog so the agenda no longer offers the
            // slot just booked.
            agendaMultipleActivity2.fetchAvailableSlots();
            androidx.appcompat.app.b_2.a_2 confirmBuilder = new androidx.appcompat.app.b_2.a_2(agendaMultipleActivity2);
            AlertController.b_2 confirmParams = confirmBuilder.a;
            confirmParams.d = "📝 👍 Cita reservada correctamente";
            confirmParams.f = "    *¿Quiere guardarla en el Calendario?\n🚨 En algunos dispositivos por causas desconocidas el evento no se guarda con la hora correcta, revise los datos antes de guardarla. Para conocer el verdadero estado de su cita mire en la pestaña 'Citas y Bonos' de la aplicación.";
            confirmParams.m = false;
            // "Sí" adds the booking to the device calendar through DialogConfirmListener kind 0,
            // which takes (activity, Day, Appointment).
            confirmBuilder.c("Sí", new DialogConfirmListener(agendaMultipleActivity2, day, appointment, 0));
            confirmBuilder.b("No", new DialogDismissListener(8));
            confirmBuilder.d();
        }
        return Unit.INSTANCE;
    }
}
