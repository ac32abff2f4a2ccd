package app.reservation;

import app.booking.LogEntry;

import core.UnitResult;

import functions.UnaryCallback;

import internal.Intrinsics;
import internal.Lambda;

/**
 * Shared no-op callback. It only rejects a null milestone, and a value that is not a LogEntry
 * fails at the cast.
 */
public final class IgnoreMilestoneAction
        extends Lambda
        implements UnaryCallback {
    public final static IgnoreMilestoneAction INSTANCE;

    @Override
    public final Object invoke(Object value) {
        Intrinsics.checkNotNullParameter((LogEntry)value, "it");
        return UnitResult.INSTANCE;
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
