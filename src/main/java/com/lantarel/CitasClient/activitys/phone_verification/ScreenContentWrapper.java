package com.lantarel.CitasClient.activitys.phone_verification;

/**
 * Restart lambda. It calls RequestCodeSection again with the captured arguments and the composer
 * it is given.
 */
public final class ScreenContentWrapper extends qf.k_2 implements pf.p_2 {

    public final PhoneVerificationActivity activity;

    public final int attempts;

    public final long countdownMillis;

    public final String countryCode;

    public final pf.a_2<ff.l_2> onCodeSent;

    public final String phoneNumber;

    public final int changedFlags;

    public ScreenContentWrapper(PhoneVerificationActivity phoneVerificationActivity, int attempts, long countdownMillis, String countryCode, String phoneNumber, pf.a_2<ff.l_2> onCodeSent, int changedFlags) {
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
        // The second argument is cast and read but its value is not used.
        h0.i_2 composer = (h0.i_2) o;
        ((Number) o1).intValue();
        // The low bit is set on the captured flags before they pass through te.w_2.T0.
        PhoneVerificationActivity.RequestCodeSection(this.activity, this.attempts, this.countdownMillis, this.countryCode, this.phoneNumber, this.onCodeSent, composer, te.w_2.T0(this.changedFlags | 1));
        return ff.l_2.a;
    }
}
