/*
 * Reacts to the outcome of saving an appointment reminder, then sends the booked-appointment
 * notification. A result other than 1 is reported through FirestoreUtil.reportError under key, but
 * it does not stop the flow, and the notification is dispatched either way. Completion of the
 * dispatch goes to a ReminderSendHandler, which continues the booking chain.
 */
package evraVik;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.util.Log;

import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

import app.appointments.AppUtils;
import app.booking.Appointment;
import app.booking.ResultLog;

import app.firebase.FunctionsUtil;
import app.firebase.FirestoreUtil;


import java.util.Locale;



/** Tras guardar el recordatorio, envía la notificación de la cita reservada. */
public final class AddReminderMilestoneHandler extends Lambda<Unit> implements Function1<ResultLog, Unit> {

    public final String key;
    public final Appointment cita;
    public final String notes;
    public final PeluqueroCitaActivity activity;
    public final String dateKey;
    public final String horario;
    public final String dayKey;

    public AddReminderMilestoneHandler(String key, Appointment cita, String notes, PeluqueroCitaActivity activity, String dateKey, String horario, String dayKey) {
        super(1);
        this.key = key;
        this.cita = cita;
        this.notes = notes;
        this.activity = activity;
        this.dateKey = dateKey;
        this.horario = horario;
        this.dayKey = dayKey;
    }

    @Override
    public final Unit invoke(final ResultLog addAppointmentReminderMilestoneO) {
        // A null argument makes this check throw before anything is logged.
        Intrinsics.checkNotNullParameter(addAppointmentReminderMilestoneO, "addAppointmentReminderMilestoneO");
        android.util.Log.d("PeluqueroCitaActivity", addAppointmentReminderMilestoneO.logText);
        if (addAppointmentReminderMilestoneO.result != 1) {
            FirestoreUtil.reportError(key, "\uD83D\uDCC4 FirebaseDatabaseUtil", "addAppointmentReminder", "\u274C Error: " + addAppointmentReminderMilestoneO.logText);
        }
        // The date is formatted for the Spanish language tag. The message becomes "<formatted
        // date> a las <startTime>h." followed by a newline and the notes.
        String date = AppUtils.formatFullDate(cita.getDate(), Locale.forLanguageTag(
                "es-Es"
        ));
        String messageNotification = date + " a las " + cita.startTime + "h.\n" + notes;
        // The agenda's newAppointment notification setting is the first argument.
        // ReminderSendHandler receives this dateKey as its userKey, horario as its dayKey and
        // dayKey as its dateKey.
        FunctionsUtil.dispatchNotification(
                activity.agendaData.notificationsStatus.newAppointment,
                key,
                dateKey,
                "Cita reservada \ud83d\ude4e\ud83c\udffb\u200d\u2642\ufe0f",
                messageNotification,
                new ReminderSendHandler(key, dateKey, activity, horario, dayKey, cita)
        );
        return Unit.INSTANCE;
    }
}
