/*
 * Back-press action that returns RESULT_OK (-1) with verifiedPhoneNumber set to false and then
 * finishes the activity, so the caller learns the number was not verified.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import android.content.Intent;

public final class CancelVerificationAction extends Lambda implements Function0 {

    public final PhoneVerificationActivity activity;

    public CancelVerificationAction(PhoneVerificationActivity phoneVerificationActivity) {
        super(0);
        this.activity = phoneVerificationActivity;
    }

    @Override
    public final Object invoke() {
        // setResult has to run before finish, or the caller would not receive this intent.
        this.activity.setResult(-1, new Intent().putExtra("verifiedPhoneNumber", false));
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
