package evraVik;

import app.booking.LogEntry;

/**
 * A single shared instance that accepts a LogEntry and does nothing with it. Any other argument
 * fails the cast.
 */
public final class IgnoreMilestoneCallback extends qf.k_2 implements pf.l_2 {
    public static final IgnoreMilestoneCallback INSTANCE = new IgnoreMilestoneCallback();

    public IgnoreMilestoneCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object milestoneO) {
        qf.j_2.f((LogEntry) milestoneO, "it");
        return ff.l_2.a;
    }
}
