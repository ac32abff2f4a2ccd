package app.reservation;

import app.booking.LogEntry;

import core.UnitResult;

import functions.UnaryCallback;

import internal.Intrinsics;
import internal.Lambda;

/**
 * Passes each milestone unchanged to the wrapped callback. The constructor's unchecked cast
 * narrows a consumer of LogEntry supertypes to one typed on LogEntry.
 */
public final class LastProcessesAction
        extends Lambda
        implements UnaryCallback {
    public final UnaryCallback<LogEntry, UnitResult> callback;

    @Override
    public final Object invoke(Object value) {
        LogEntry logEntry
                = (LogEntry) value;
        Intrinsics.checkNotNullParameter(
                logEntry,
                "lastProcessesMilestone");
        callback.invoke(logEntry);
        return UnitResult.INSTANCE;
    }

    public LastProcessesAction(UnaryCallback<? super LogEntry, UnitResult> callback2) {
        super(1);
        callback
                = (UnaryCallback<LogEntry, UnitResult>) callback2;
    }
}
