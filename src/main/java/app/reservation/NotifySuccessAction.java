/*
 * Ends the "add client to agenda" step. It logs the incoming SimpleLog and then always reports a
 * success LogEntry to the callback.
 */
package app.reservation;

import android.util.Log;

import app.booking.LogEntry;
import app.booking.SimpleLog;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotifySuccessAction
        extends Lambda
        implements Function1 {
    public final Function1<LogEntry, Unit> callback;

    public final String operationName;

    @Override
    public final Object invoke(Object value) {
        SimpleLog simpleLog
                = (SimpleLog) value;
        Intrinsics.checkNotNullParameter(
                simpleLog,
                "milestoneI");
        Log.d("PeluqueroCitaFragment",
                simpleLog.logText);
        // Result 1 is the success code tested elsewhere in this package, and it is sent whatever
        // the SimpleLog holds. With operationName "Agenda Múltiple lastProcesses", the text is
        // "ReservationManagerAgendaMultiple Agenda Múltiple lastProcesses:successful" followed by
        // the appended suffix.
        callback.invoke(new LogEntry(1, null,
                new StringBuilder("ReservationManagerAgendaMultiple ").append(operationName).append(":successful \ud83d"+"\udc4d)").toString()));
        return Unit.INSTANCE;
    }

    /**
     * Note the argument order: the operation name comes before the callback.
     */
    public NotifySuccessAction(String string, Function1 callback2) {
        super(1);
        callback
                = callback2;
        operationName
                = string;
    }
}
