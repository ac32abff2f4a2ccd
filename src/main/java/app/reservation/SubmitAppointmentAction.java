package app.reservation;

import android.util.Log;

import app.booking.LogEntry;

import core.UnitResult;

import app.firebase.FirebaseDatabaseUtil;

import functions.UnaryCallback;

import internal.Intrinsics;
import internal.Lambda;

/**
 * Step after the notification. It logs the milestone and then adds the client to the hairdresser's
 * agenda whatever the milestone result was. Success is reported through NotifySuccessAction under
 * the given operation name.
 */
public final class SubmitAppointmentAction
        extends Lambda
        implements UnaryCallback {
    public final AppointmentData appointment;

    public final UnaryCallback<LogEntry, UnitResult> onComplete;

    public final String operationName;

    @Override
    public final Object invoke(Object value) {
        LogEntry logEntry
                = (LogEntry) value;
        Intrinsics.checkNotNullParameter(
                logEntry,
                "milestone");
        Log.d("ReservationManagerAgendaMultiple",
                logEntry.logText);
        FirebaseDatabaseUtil.addClientToAgendaHairdresser(
                appointment.clientName,
                appointment.hairdresser.id,
                appointment.idAgenda,
                new NotifySuccessAction(operationName,
                        onComplete));
        return UnitResult.INSTANCE;
    }

    public SubmitAppointmentAction(AppointmentData appointmentVar, String operation, UnaryCallback callback) {
        super(1);
        appointment
                = appointmentVar;
        onComplete
                = callback;
        operationName
                = operation;
    }
}
