package app.reservation;

import app.booking.LogEntry;

import core.UnitResult;

import functions.UnaryCallback;

import internal.Intrinsics;
import internal.Lambda;

/**
 * Forwards each transaction milestone unchanged to the wrapped callback and returns the unit
 * result. It adds no logging or filtering of its own.
 */
public final class ProceedWithTransactionAction
        extends Lambda
        implements UnaryCallback {
    public final UnaryCallback<LogEntry, UnitResult> action;

    @Override
    public final Object invoke(Object value) {
        LogEntry logEntry
                = (LogEntry) value;
        Intrinsics.checkNotNullParameter(
                logEntry,
                "proceedWithTransactionMilestone");
        action.invoke(logEntry);
        return UnitResult.INSTANCE;
    }

    public ProceedWithTransactionAction(UnaryCallback<? super LogEntry, UnitResult> action2) {
        super(1);
        action
                = (UnaryCallback<LogEntry, UnitResult>) action2;
    }
}
