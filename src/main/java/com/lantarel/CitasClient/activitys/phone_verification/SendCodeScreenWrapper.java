/*
 * Each restart repeats ValidateCodeButton with the country code, phone number, SMS code and
 * onVerify callback captured when the lambda was built. The button therefore redraws with the
 * arguments of the composition that created it. changedFlags keeps the original $changed bits for
 * every restart.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Restart lambda for ValidateCodeButton. It passes on the captured arguments and the composer it is
 * given.
 */
public final class SendCodeScreenWrapper extends Lambda implements Function2 {

    public final int changedFlags;

    public final PhoneVerificationActivity activity;

    public final String phoneNumber;

    public final String smsCode;

    /**
     * onVerify is handed on unchanged. This lambda never invokes it.
     */
    public final Function0<Unit> onVerify;

    public final String countryCode;

    public SendCodeScreenWrapper(PhoneVerificationActivity phoneVerificationActivity, String countryCode, String phoneNumber, String smsCode, Function0<Unit> onVerify, int changedFlags) {
        super(2);
        this.activity = phoneVerificationActivity;
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.smsCode = smsCode;
        this.onVerify = onVerify;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Number) o1).intValue();
        // The low bit is set on the captured flags before they go through updateChangedFlags.
        PhoneVerificationActivity.ValidateCodeButton(this.activity, this.countryCode, this.phoneNumber, this.smsCode, this.onVerify, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
