package com.lantarel.CitasClient.activitys.phone_verification;

/**
 * Closes the activity without calling setResult. Unlike CancelVerificationAction, this sets no
 * result here.
 */
public final class FinishActivityAction extends qf.k_2 implements pf.a_2 {

    public final PhoneVerificationActivity activity;

    public FinishActivityAction(PhoneVerificationActivity phoneVerificationActivity) {
        super(0);
        this.activity = phoneVerificationActivity;
    }

    @Override
    public final Object I() {
        this.activity.finish();
        return ff.l_2.a;
    }
}
