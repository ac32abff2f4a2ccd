/*
 * Reports a milestone to onMilestone on the main thread. A result of 1 posts a ResultRunnable of
 * kind 0, which passes true, and any other result posts false. Unlike MilestoneCallbackHandler, it
 * shows no toast on failure.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.booking.LogEntry;

public final class MilestoneUiHandler extends Lambda implements Function1 {

    public final PhoneVerificationActivity activity;

    public final Function1<Boolean, Unit> onMilestone;

    /**
     * The CodeCheckHandler is stored as a plain Boolean consumer.
     */
    public MilestoneUiHandler(PhoneVerificationActivity phoneVerificationActivity, CodeCheckHandler booleanCallback) {
        super(1);
        this.activity = phoneVerificationActivity;
        this.onMilestone = booleanCallback;
    }

    @Override
    public final Object invoke(Object o) {
        LogEntry milestone = (LogEntry) o;
        Intrinsics.checkNotNullParameter(milestone, "milestone");
        if (milestone.result == 1) {
            this.activity.runOnUiThread(new ResultRunnable(0, this.onMilestone));
        } else {
            this.activity.runOnUiThread(() -> this.onMilestone.invoke(false));
        }
        return Unit.INSTANCE;
    }
}
