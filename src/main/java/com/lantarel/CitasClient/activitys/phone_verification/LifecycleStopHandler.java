package com.lantarel.CitasClient.activitys.phone_verification;

/**
 * Lifecycle callback passed to OnLifecycleEvent. It matches only ON_STOP and ignores every other
 * event. Owner and event must be non-null.
 */
public final class LifecycleStopHandler extends qf.k_2 implements pf.p_2 {
    public final ResendCountdownTimer timer;

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.lifecycle.p_2 owner = (androidx.lifecycle.p_2) o;
        androidx.lifecycle.i_2.a_2 event = (androidx.lifecycle.i_2.a_2) o1;
        qf.j_2.f(owner, "owner");
        qf.j_2.f(event, "event");
        switch (event) {
            case ON_STOP:
                {
                    timer.getClass();
                    break;
                }
            default:
                break;
        }
        return ff.l_2.a;
    }

    public LifecycleStopHandler(ResendCountdownTimer countdownTimer) {
        super(2);
        timer = countdownTimer;
    }
}
