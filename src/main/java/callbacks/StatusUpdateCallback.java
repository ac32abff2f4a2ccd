/*
 * Logs the logText of the LogEntry it receives under the PeluqueroCitaActivity tag and returns
 * Unit; the one shared INSTANCE serves every call.
 */
package callbacks;

import android.util.Log;

import app.booking.LogEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Completion of a reservation_transaction_status update; the outcome is only logged.
 */
public final class StatusUpdateCallback extends Lambda implements Function1 {

    public static final StatusUpdateCallback INSTANCE = new StatusUpdateCallback();

    public StatusUpdateCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        LogEntry milestone = (LogEntry) value;
        // String.valueOf prints "null" for a null logText instead of throwing.
        Log.d("PeluqueroCitaActivity", String.valueOf(milestone.logText));
        return Unit.INSTANCE;
    }
}
