/*
 * Shared no-op callback for LogEntry results. The argument is cast to LogEntry and checked for
 * null, so a wrong type or a null throws; otherwise Unit is returned.
 */
package evraVik;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.booking.LogEntry;

public final class IgnoreMilestoneCallback extends Lambda implements Function1 {
    public static final IgnoreMilestoneCallback INSTANCE = new IgnoreMilestoneCallback();

    public IgnoreMilestoneCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object milestoneO) {
        Intrinsics.checkNotNullParameter((LogEntry) milestoneO, "it");
        return Unit.INSTANCE;
    }
}
