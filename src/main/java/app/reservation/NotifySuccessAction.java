package app.reservation;

import android.util.Log;

import app.booking.LogEntry;
import app.booking.SimpleLog;

import core.UnitResult;

import functions.UnaryCallback;

import internal.Intrinsics;
import internal.Lambda;

/**
 * Final step of the chain. It logs the incoming milestone and always reports result 1 to the
 * callback, whatever that milestone says. The operation name goes into the detail text.
 */
public final class NotifySuccessAction
        extends Lambda
        implements UnaryCallback {
    public final UnaryCallback<LogEntry, UnitResult> callback;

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
        callback.invoke(new LogEntry(1, null,
                android.support.v4.media.b_2.k(
                        android.support.v4.media.b_2.l(
                                "ReservationManagerAgendaMultiple "),
                        operationName,
                        ":successful \ud83d"+"\udc4d)")));
        return UnitResult.INSTANCE;
    }

    public NotifySuccessAction(String string, UnaryCallback callback2) {
        super(1);
        callback
                = callback2;
        operationName
                = string;
    }
}
