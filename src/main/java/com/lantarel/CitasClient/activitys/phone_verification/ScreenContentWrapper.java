/*
 * Restart lambda for RequestCodeSection. When Compose must recompose that section, it calls this
 * lambda with a composer. The call is then repeated with the activity, attempt count, remaining
 * countdown in milliseconds, country code, phone number and onCodeSent callback captured at
 * construction. Every restart reuses the same captured flags.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ScreenContentWrapper extends Lambda implements Function2 {

    public final PhoneVerificationActivity activity;

    public final int attempts;

    public final long countdownMillis;

    public final String countryCode;

    public final Function0<Unit> onCodeSent;

    public final String phoneNumber;

    public final int changedFlags;

    public ScreenContentWrapper(PhoneVerificationActivity phoneVerificationActivity, int attempts, long countdownMillis, String countryCode, String phoneNumber, Function0<Unit> onCodeSent, int changedFlags) {
        super(2);
        this.activity = phoneVerificationActivity;
        this.attempts = attempts;
        this.countdownMillis = countdownMillis;
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.onCodeSent = onCodeSent;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The composer comes from the restart. The second argument does not feed into the flags
        // passed on.
        Composer composer = (Composer) o;
        ((Number) o1).intValue();
        // The low bit is set on the captured flags before they pass through updateChangedFlags.
        PhoneVerificationActivity.RequestCodeSection(this.activity, this.attempts, this.countdownMillis, this.countryCode, this.phoneNumber, this.onCodeSent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
