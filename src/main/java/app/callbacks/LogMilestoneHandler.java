/*
 * Adapts a completion with no arguments into a callback taking a LogEntry: it runs the completion
 * first, then logs the entry's text under a fixed tag.
 */
package app.callbacks;

import android.util.Log;

import app.booking.LogEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogMilestoneHandler extends Lambda implements Function1 {

    public final Function0<Unit> completion;

    public LogMilestoneHandler(Function0<Unit> completion) {
        super(1);
        this.completion = completion;
    }

    @Override
    public final Object invoke(Object obj) {
        LogEntry logEntry = (LogEntry) obj;
        Intrinsics.checkNotNullParameter(logEntry, "milestone");
        // The completion runs whatever the entry reports, success or error, so callers continue in
        // both cases.
        this.completion.invoke();
        Log.d("📄 FirebaseDatabaseUtil", logEntry.logText);
        return Unit.INSTANCE;
    }
}
