/*
 * Final callback of the booking write: it logs the incoming SimpleLog text, then calls the
 * downstream callback once with a ResultLog holding no data, result code 1 and the user-facing
 * booked message. The log text is built from the log-tag prefix, a space, the label and a success
 * suffix.
 */
package app.agenda;

import android.util.Log;

import app.booking.ResultLog;
import app.booking.SimpleLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Callback fired on successful Firebase appointment insert.
 * Reports the booked appointment to a downstream callback.
 */
public final class AppointmentSuccessHandler extends Lambda
        implements Function1 {

    public final Function1<ResultLog, Unit> callback;
    public final String label;

    /**
     * Arguments arrive as label then callback; AddAppointmentToNodeHandler passes its nodeKey as
     * the label, so key k1 yields a log text containing "k1:successful".
     */
    public AppointmentSuccessHandler(String label, Function1 callback) {
        super(1);
        this.callback = callback;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj) {
        SimpleLog milestoneI = (SimpleLog) obj;
        Intrinsics.checkNotNullParameter(milestoneI, "milestoneI");
        Log.d("\uD83D\uDCC4 FirebaseDatabaseUtil", milestoneI.logText);
        StringBuilder sb = new StringBuilder("\uD83D\uDCC4 FirebaseDatabaseUtil").append(' ');
        callback.invoke(new ResultLog(null, 1, "Cita reservada \uD83D\uDC4D",
                sb.append(label).append(":successful \uD83D\uDC4D  se ha insertado la cita correctamente ").toString()));
        return Unit.INSTANCE;
    }
}
