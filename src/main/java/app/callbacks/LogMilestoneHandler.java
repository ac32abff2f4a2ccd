package app.callbacks;

import android.util.Log;

import app.booking.LogEntry;

/**
 * Ends a logged flow: any LogEntry, whatever its code, runs `completion`.
 */
public final class LogMilestoneHandler extends qf.k_2 implements pf.l_2 {

    public final pf.a_2<ff.l_2> completion;

    public LogMilestoneHandler(pf.a_2<ff.l_2> completion) {
        super(1);
        this.completion = completion;
    }

    @Override
    public final Object invoke(Object obj) {
        LogEntry logEntry = (LogEntry) obj;
        qf.j_2.f(logEntry, "milestone");
        // `completion` runs before the log line, so it runs even if the log call fails.
        this.completion.I();
        Log.d("📄 FirebaseDatabaseUtil", logEntry.logText);
        return ff.l_2.a;
    }
}
