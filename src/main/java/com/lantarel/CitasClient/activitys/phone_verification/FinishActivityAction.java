/*
 * Action that only finishes the activity. Unlike CancelVerificationAction it does not call
 * setResult, so the caller receives whatever result was last set, or the default if none was.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class FinishActivityAction extends Lambda implements Function0 {

    public final PhoneVerificationActivity activity;

    public FinishActivityAction(PhoneVerificationActivity phoneVerificationActivity) {
        super(0);
        this.activity = phoneVerificationActivity;
    }

    @Override
    public final Object invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
