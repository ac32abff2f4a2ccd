/*
 * A shared do-nothing LogEntry callback for places that need a Function1 but ignore the result. It
 * only rejects a null argument.
 */
package app.reservation;

import app.booking.LogEntry;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IgnoreMilestoneAction
        extends Lambda<Unit>
        implements Function1<LogEntry, Unit> {
    /**
     * Created once in the static initializer, so every use shares this single instance.
     */
    public final static IgnoreMilestoneAction INSTANCE;

    @Override
    public final Unit invoke(LogEntry value) {
        Intrinsics.checkNotNullParameter(value, "it");
        return Unit.INSTANCE;
    }

    static {
        IgnoreMilestoneAction action
                = new IgnoreMilestoneAction();
        INSTANCE
                = action;
    }

    public IgnoreMilestoneAction() {
        super(1);
    }
}
