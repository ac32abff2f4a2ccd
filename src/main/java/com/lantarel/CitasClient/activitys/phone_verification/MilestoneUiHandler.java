package com.lantarel.CitasClient.activitys.phone_verification;

import app.booking.LogEntry;

/**
 * Passes a milestone outcome to onMilestone on the UI thread. A result of 1 takes the
 * ResultRunnable path.
 */
public final class MilestoneUiHandler extends qf.k_2 implements pf.l_2 {

    public final PhoneVerificationActivity activity;

    public final pf.l_2<Boolean, ff.l_2> onMilestone;

    public MilestoneUiHandler(PhoneVerificationActivity phoneVerificationActivity, BooleanCallback booleanCallback) {
        super(1);
        this.activity = phoneVerificationActivity;
        this.onMilestone = booleanCallback;
    }

    @Override
    public final Object invoke(Object o) {
        LogEntry milestone = (LogEntry) o;
        qf.j_2.f(milestone, "milestone");
        if (milestone.result == 1) {
            // runOnUiThread lets the callback run on the main thread, whatever thread delivered
            // the milestone.
            this.activity.runOnUiThread(new ResultRunnable(0, this.onMilestone));
        } else {
            this.activity.runOnUiThread(new androidx.activity.b_2(this.onMilestone, 13));
        }
        return ff.l_2.a;
    }
}
