package app.agenda;

import android.util.Log;

import app.booking.ResultLog;
import app.booking.SimpleLog;

/**
 * Callback fired on successful Firebase appointment insert.
 * Reports the booked appointment to a downstream callback.
 */
public final class AppointmentSuccessHandler extends qf.k_2
        implements pf.l_2 {

    public final pf.l_2<ResultLog, ff.l_2> callback;
    public final String label;

    public AppointmentSuccessHandler(String label, pf.l_2 callback) {
        super(1);
        this.callback = callback;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj) {
        SimpleLog milestoneI = (SimpleLog) obj;
        qf.j_2.f(milestoneI, "milestoneI");
        Log.d("\uD83D\uDCC4 FirebaseDatabaseUtil", milestoneI.logText);
        StringBuilder sb = androidx.appcompat.widget.c0_2.j("\uD83D\uDCC4 FirebaseDatabaseUtil", ' ');
        callback.invoke(new ResultLog(null, 1, "Cita reservada \uD83D\uDC4D",
                android.support.v4.media.b_2.k(sb, label, ":successful \uD83D\uDC4D  se ha insertado la cita correctamente ")));
        return ff.l_2.a;
    }
}
