package com.lantarel.CitasClient.activitys.phone_verification;

import android.content.Intent;

/**
 * Leaves the screen with verifiedPhoneNumber set to false.
 */
public final class CancelVerificationAction extends qf.k_2 implements pf.a_2 {

    public final PhoneVerificationActivity activity;

    public CancelVerificationAction(PhoneVerificationActivity phoneVerificationActivity) {
        super(0);
        this.activity = phoneVerificationActivity;
    }

    @Override
    public final Object I() {
        // -1 is RESULT_OK. setResult must come before finish, or the caller does not receive this
        // result.
        this.activity.setResult(-1, new Intent().putExtra("verifiedPhoneNumber", false));
        this.activity.finish();
        return ff.l_2.a;
    }
}
