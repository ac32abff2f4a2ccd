package com.lantarel.CitasClient.activitys.phone_verification;

/**
 * Restart lambda for SendCodeSection. It passes on the captured arguments and the composer it is
 * given.
 */
public final class SendCodeScreenWrapper extends qf.k_2 implements pf.p_2 {

    public final int changedFlags;

    public final PhoneVerificationActivity activity;

    public final String phoneNumber;

    public final String smsCode;

    public final pf.a_2<ff.l_2> onVerify;

    public final String countryCode;

    public SendCodeScreenWrapper(PhoneVerificationActivity phoneVerificationActivity, String countryCode, String phoneNumber, String smsCode, pf.a_2<ff.l_2> onVerify, int changedFlags) {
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
        // The second argument is read but ignored.
        h0.i_2 composer = (h0.i_2) o;
        ((Number) o1).intValue();
        // The low bit is set on the captured flags before they go through te.w_2.T0.
        PhoneVerificationActivity.SendCodeSection(this.activity, this.countryCode, this.phoneNumber, this.smsCode, this.onVerify, composer, te.w_2.T0(this.changedFlags | 1));
        return ff.l_2.a;
    }
}
