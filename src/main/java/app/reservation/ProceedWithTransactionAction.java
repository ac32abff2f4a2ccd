/*
 * Forwards a LogEntry to the wrapped action. AddAppointmentAction hands it to the agenda
 * transaction handler as the way to report back to its own callback.
 */
package app.reservation;

import app.booking.LogEntry;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProceedWithTransactionAction
        extends Lambda
        implements Function1 {
    public final Function1<LogEntry, Unit> action;

    @Override
    public final Object invoke(Object value) {
        LogEntry logEntry
                = (LogEntry) value;
        Intrinsics.checkNotNullParameter(
                logEntry,
                "proceedWithTransactionMilestone");
        // The entry is passed on as is; its result code is not checked here.
        action.invoke(logEntry);
        return Unit.INSTANCE;
    }

    public ProceedWithTransactionAction(Function1<? super LogEntry, Unit> action2) {
        super(1);
        action
                = (Function1<LogEntry, Unit>) action2;
    }
}
