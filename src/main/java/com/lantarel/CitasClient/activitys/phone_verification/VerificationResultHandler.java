package com.lantarel.CitasClient.activitys.phone_verification;

import android.content.SharedPreferences;

import h0.m1_2;

/**
 * Handles the result of a code request. Loading is cleared in every case; the rest happens only on
 * success.
 */
public final class VerificationResultHandler extends qf.k_2 implements pf.l_2 {

    public final PhoneVerificationActivity.ResendCountdownTimer countdownTimer;

    public final PhoneVerificationActivity activity;

    public final m1_2<Boolean> loadingState;

    public final m1_2<Boolean> codeSentState;

    public final m1_2<Integer> attemptsState;

    public final m1_2<String> countryCodeState;

    public final m1_2<String> phoneNumberState;

    public VerificationResultHandler(m1_2 mutableState, m1_2 mutableState2, m1_2 mutableState3, m1_2 mutableState4, m1_2 mutableState5, PhoneVerificationActivity.ResendCountdownTimer resendCountdownTimer, PhoneVerificationActivity phoneVerificationActivity) {
        super(1);
        this.countdownTimer = resendCountdownTimer;
        this.activity = phoneVerificationActivity;
        this.loadingState = mutableState;
        this.codeSentState = mutableState2;
        this.attemptsState = mutableState3;
        this.countryCodeState = mutableState4;
        this.phoneNumberState = mutableState5;
    }

    @Override
    public final Object invoke(Object o) {
        boolean success = (Boolean) o;
        // Cleared first, so a failure also ends the loading state while attempts stay unchanged.
        this.loadingState.setValue(Boolean.FALSE);
        if (success) {
            this.codeSentState.setValue(Boolean.TRUE);
            this.countdownTimer.start();
            // The count rises before it is read back for saving. For example, 1 becomes 2, and 2
            // is saved. RequestCodeAction refuses requests once this count reaches 2.
            this.attemptsState.setValue(Integer.valueOf(this.attemptsState.getValue().intValue() + 1));
            // Persist the request count and the number the code was sent to
            int attempts = this.attemptsState.getValue().intValue();
            // Mode 0 is MODE_PRIVATE. All three values go to the same "PHONE_VERIFICATION" file,
            // each in its own edit applied asynchronously.
            SharedPreferences.Editor attemptsEditor = this.activity.getSharedPreferences("PHONE_VERIFICATION", 0).edit();
            attemptsEditor.putInt("contadorSolicitudes", attempts);
            attemptsEditor.apply();
            String countryCode = this.countryCodeState.getValue();
            SharedPreferences.Editor countryCodeEditor = this.activity.getSharedPreferences("PHONE_VERIFICATION", 0).edit();
            countryCodeEditor.putString("countryCode", countryCode);
            countryCodeEditor.apply();
            String phoneNumber = this.phoneNumberState.getValue();
            SharedPreferences.Editor phoneNumberEditor = this.activity.getSharedPreferences("PHONE_VERIFICATION", 0).edit();
            phoneNumberEditor.putString("phoneNumber", phoneNumber);
            phoneNumberEditor.apply();
        }
        return ff.l_2.a;
    }
}
