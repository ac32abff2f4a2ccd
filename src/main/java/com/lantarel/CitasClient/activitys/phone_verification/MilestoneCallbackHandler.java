package com.lantarel.CitasClient.activitys.phone_verification;

import app.booking.LogEntry;
import app.dispatch.DispatchRunnable;

/**
 * Delivers a milestone outcome on the UI thread. A result of 1 goes through ResultRunnable;
 * anything else goes through DispatchRunnable.
 */
public final class MilestoneCallbackHandler extends qf.k_2 implements pf.l_2 {

    public final PhoneVerificationActivity activity;

    public final pf.l_2<Boolean, ff.l_2> onResult;

    public MilestoneCallbackHandler(PhoneVerificationActivity phoneVerificationActivity, pf.l_2<? super Boolean, ff.l_2> onResult) {
        super(1);
        this.activity = phoneVerificationActivity;
        this.onResult = (pf.l_2<Boolean, ff.l_2>) onResult;
    }

    @Override
    public final Object invoke(Object o) {
        LogEntry milestone = (LogEntry) o;
        qf.j_2.f(milestone, "milestone");
        if (milestone.result == 1) {
            // Kind 1 still invokes onResult with true, as kind 0 does.
            this.activity.runOnUiThread(new ResultRunnable(1, this.onResult));
        } else {
            this.activity.runOnUiThread(new DispatchRunnable(6, this.activity, this.onResult));
        }
        return ff.l_2.a;
    }
}
