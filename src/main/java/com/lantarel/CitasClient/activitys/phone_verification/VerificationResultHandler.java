/*
 * Applies the result of a code request to the screen state. Loading is turned off whatever the
 * outcome. On success, the code-sent flag is set, the resend countdown starts and the attempt
 * count goes up by one. The count, country code and phone number are then stored in the
 * PHONE_VERIFICATION preferences so they outlast the activity. A false result changes nothing but
 * the loading flag.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

import android.content.SharedPreferences;


public final class VerificationResultHandler extends Lambda implements Function1 {

    public final ResendCountdownTimer countdownTimer;

    public final PhoneVerificationActivity activity;

    public final MutableState<Boolean> loadingState;

    public final MutableState<Boolean> codeSentState;

    public final MutableState<Integer> attemptsState;

    public final MutableState<String> countryCodeState;

    public final MutableState<String> phoneNumberState;

    public VerificationResultHandler(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, ResendCountdownTimer resendCountdownTimer, PhoneVerificationActivity phoneVerificationActivity) {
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
        this.loadingState.setValue(Boolean.FALSE);
        if (success) {
            this.codeSentState.setValue(Boolean.TRUE);
            this.countdownTimer.start();
            // Example: a count of 1 becomes 2, and 2 is the value written under
            // contadorSolicitudes.
            this.attemptsState.setValue(Integer.valueOf(this.attemptsState.getValue().intValue() + 1));
            // Persist the request count and the number the code was sent to
            int attempts = this.attemptsState.getValue().intValue();
            // Mode 0 is MODE_PRIVATE. Each value is written through its own editor and apply,
            // which saves asynchronously, and all three writes go to the same preferences file.
            SharedPreferences.Editor attemptsEditor = this.activity.getSharedPreferences("PHONE_VERIFICATION", 0).edit();
            attemptsEditor.putInt("contadorSolicitudes", attempts);
            attemptsEditor.apply();
            // The field values are read at the moment of success, so the saved ones are those
            // current when the result arrived, not necessarily when the request was sent.
            String countryCode = this.countryCodeState.getValue();
            SharedPreferences.Editor countryCodeEditor = this.activity.getSharedPreferences("PHONE_VERIFICATION", 0).edit();
            countryCodeEditor.putString("countryCode", countryCode);
            countryCodeEditor.apply();
            String phoneNumber = this.phoneNumberState.getValue();
            SharedPreferences.Editor phoneNumberEditor = this.activity.getSharedPreferences("PHONE_VERIFICATION", 0).edit();
            phoneNumberEditor.putString("phoneNumber", phoneNumber);
            phoneNumberEditor.apply();
        }
        return Unit.INSTANCE;
    }
}
