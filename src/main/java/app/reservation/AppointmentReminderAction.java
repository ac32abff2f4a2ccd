/*
 * Runs after the reminder step. A failed result is reported to Firestore, but the chain continues
 * regardless. The method then builds the notification text for the booked appointment and
 * dispatches it through FunctionsUtil. A SubmitAppointmentAction is passed as the continuation,
 * and it carries onComplete further down the chain.
 */
package app.reservation;

import android.util.Log;

import app.appointments.AppUtils;

import app.booking.LogEntry;
import app.booking.ResultLog;

import kotlin.Unit;

import app.firebase.FirestoreUtil;
import app.firebase.FunctionsUtil;

import java.util.Date;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppointmentReminderAction
        extends Lambda
        implements Function1 {
    public final AppointmentData appointment;

    /**
     * Set from a LastProcessesAction in the constructor and passed on unchanged to
     * SubmitAppointmentAction.
     */
    public final Function1<LogEntry, Unit> onComplete;

    @Override
    public final Object invoke(Object value) {
        ResultLog resultLog
                = (ResultLog) value;
        Intrinsics.checkNotNullParameter(
                resultLog,
                "addAppointmentReminderMilestoneO");
        Log.d("ReservationManagerAgendaMultiple",
                resultLog.logText);
        String message;
        // A result other than 1 is only reported. There is no early return, so the notification is
        // still sent.
        if (resultLog.result
                != 1) {
            FirestoreUtil.reportError(
                    appointment.clientName,
                    "ReservationManagerAgendaMultiple",
                    "Agenda Múltiple lastProcesses",
                    "❌ Error: " + resultLog.logText);
        }
        Date date
                = appointment.selectedAppointment.getDate();
        Locale forLanguageTag
                = Locale.forLanguageTag(
                "es-Es"
                );
        Intrinsics.checkNotNullExpressionValue(
                forLanguageTag,
                "forLanguageTag(\n        …Es\"\n                    )");
        // The body is the date written out in Spanish, then " a las ", the start time and "h.", a
        // newline and the user's username. For example, a start time of "10:30" gives "<date> a
        // las 10:30h.\n<username>".
        message = AppUtils.formatFullDate(date,
                forLanguageTag) + " a las " + appointment.selectedAppointment.startTime + "h.\n" + appointment.user.username;
        AppointmentData appointmentVar
                = appointment;
        boolean confirmed
                = appointmentVar.confirmed;
        String clientName
                = appointmentVar.clientName;
        String hairdresserId
                = appointmentVar.hairdresser.uid;
        String notificationBody
                = message;
        // The notification is addressed by the hairdresser's uid and uses the confirmed flag and
        // clientName from the booking. The same operation label sent to FirestoreUtil is used for
        // the next step's success message.
        FunctionsUtil.dispatchNotification(
                confirmed,
                clientName,
                hairdresserId,
                "Cita reservada \ud83d"+"\ude4e\ud83c"+"\udffb\u200d♂"+"\ufe0f",
                notificationBody,
                new SubmitAppointmentAction(appointmentVar,
                        "Agenda Múltiple lastProcesses",
                        onComplete));
        return Unit.INSTANCE;
    }

    public AppointmentReminderAction(AppointmentData appointmentVar, LastProcessesAction lastProcessesAction) {
        super(1);
        appointment
                = appointmentVar;
        onComplete
                = lastProcessesAction;
    }
}
