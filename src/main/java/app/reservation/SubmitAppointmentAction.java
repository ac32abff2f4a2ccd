/*
 * Logs the notification step's LogEntry, then adds the client to the hairdresser's agenda through
 * FirebaseDatabaseUtil. A NotifySuccessAction built from operationName and onComplete becomes that
 * call's continuation.
 */
package app.reservation;

import android.util.Log;

import app.booking.LogEntry;

import kotlin.Unit;

import app.firebase.FirebaseDatabaseUtil;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubmitAppointmentAction
        extends Lambda
        implements Function1 {
    public final AppointmentData appointment;

    public final Function1<LogEntry, Unit> onComplete;

    public final String operationName;

    @Override
    public final Object invoke(Object value) {
        LogEntry logEntry
                = (LogEntry) value;
        // The incoming entry is only logged. A failed notification does not stop the agenda update
        // below.
        Intrinsics.checkNotNullParameter(
                logEntry,
                "milestone");
        Log.d("ReservationManagerAgendaMultiple",
                logEntry.logText);
        // Identifies the agenda by the client name, the hairdresser's uid and idAgenda, all from
        // the stored AppointmentData.
        FirebaseDatabaseUtil.addClientToAgendaHairdresser(
                appointment.clientName,
                appointment.hairdresser.uid,
                appointment.idAgenda,
                new NotifySuccessAction(operationName,
                        onComplete));
        return Unit.INSTANCE;
    }

    public SubmitAppointmentAction(AppointmentData appointmentVar, String operation, Function1 callback) {
        super(1);
        appointment
                = appointmentVar;
        onComplete
                = callback;
        operationName
                = operation;
    }
}
