/*
 * Forwards the last step's LogEntry unchanged to the wrapped callback. This gives
 * AppointmentReminderAction a typed end point for the chain.
 */
package app.reservation;

import app.booking.LogEntry;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LastProcessesAction
        extends Lambda
        implements Function1 {
    public final Function1<LogEntry, Unit> callback;

    @Override
    public final Object invoke(Object value) {
        LogEntry logEntry
                = (LogEntry) value;
        Intrinsics.checkNotNullParameter(
                logEntry,
                "lastProcessesMilestone");
        // Passes along the same entry, with no check of its result code.
        callback.invoke(logEntry);
        return Unit.INSTANCE;
    }

    public LastProcessesAction(Function1<? super LogEntry, Unit> callback2) {
        super(1);
        callback
                = (Function1<LogEntry, Unit>) callback2;
    }
}
