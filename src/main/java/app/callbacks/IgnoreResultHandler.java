/*
 * Stateless one-argument callback that accepts a LogEntry and discards it, returning Unit. Callers
 * pass the shared INSTANCE wherever a completion callback is required but its outcome is not
 * needed.
 */
package app.callbacks;

import app.booking.LogEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final public class IgnoreResultHandler extends Lambda implements Function1 {

    public static final IgnoreResultHandler INSTANCE;

    public IgnoreResultHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object param) {
        // A null argument throws here, and a non-LogEntry argument fails the cast first.
        Intrinsics.checkNotNullParameter((LogEntry) param, "it");
        return Unit.INSTANCE;
    }

    static {
        IgnoreResultHandler instance = new IgnoreResultHandler();
        INSTANCE = instance;
    }
}
