package com.lantarel.CitasClient.activitys.phone_verification;

import app.appointments.AppUtils;

import com.google.firebase.auth.FirebaseAuth;

import h0.m1_2;

/**
 * Zero-argument action that builds an msisdn from the entered country code and number, marks
 * loading, and starts a request for the signed-in user whose result goes to a
 * VerificationResultHandler.
 */
public final class CheckPhoneVerifiedAction extends qf.k_2 implements pf.a_2 {
    public final PhoneVerificationActivity activity;
    public final m1_2<String> countryCodeState;
    public final m1_2<String> phoneNumberState;
    public final m1_2<Boolean> loadingState;
    public final PhoneVerificationActivity.ResendCountdownTimer verifyCallback;
    public final m1_2<Boolean> errorState;
    public final m1_2<Integer> attemptsState;

    @Override
    public final Object I() {
        String countryCode = this.countryCodeState.getValue();
        String number = this.phoneNumberState.getValue();
        qf.j_2.f(countryCode, "countryCode");
        qf.j_2.f(number, "number");
        // Country code and number are joined before whitespace is removed, so spaces inside either
        // part or across the join are dropped together.
        String msisdn = yf.h_2.g1(yf.k_2.A1(AppUtils.removeWhitespace(countryCode + number)).toString(), "+", "", false);
        // Loading is set before the request starts; it is not cleared here.
        this.loadingState.setValue(Boolean.TRUE);
        PhoneVerificationActivity activity = this.activity;
        VerificationResultHandler resultHandler = new VerificationResultHandler(this.loadingState, this.errorState,
                this.attemptsState, this.countryCodeState, this.phoneNumberState, this.verifyCallback, this.activity);
        za.l_2 user = FirebaseAuth.getInstance().f;
        // With no signed-in user no request is made and resultHandler is never invoked.
        if (user != null) {
            FirebaseAuth.getInstance(user.V()).i(user, false)
                    .addOnCompleteListener(new CompletionListener(msisdn, activity, resultHandler, 0));
        }
        return ff.l_2.a;
    }

    public CheckPhoneVerifiedAction(m1_2<String> countryCodeState, m1_2<String> phoneNumberState,
            m1_2<Boolean> loadingState, m1_2<Boolean> errorState, m1_2<Integer> attemptsState,
            PhoneVerificationActivity.ResendCountdownTimer verifyCallback, PhoneVerificationActivity activity) {
        super(0);
        this.activity = activity;
        this.countryCodeState = countryCodeState;
        this.phoneNumberState = phoneNumberState;
        this.loadingState = loadingState;
        this.verifyCallback = verifyCallback;
        this.errorState = errorState;
        this.attemptsState = attemptsState;
    }

}
