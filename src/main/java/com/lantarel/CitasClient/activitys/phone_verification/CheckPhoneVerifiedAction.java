/*
 * Zero-argument action that starts a phone verification check from the current form input. It
 * turns the country code and number held in Compose state into one digit string and switches the
 * loading flag on. When a Firebase user is signed in, it requests that user's ID token. On
 * completion, a CompletionListener gets the digit string and a VerificationResultHandler built
 * from the same state objects, timer and activity.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import kotlin.text.StringsKt;
import com.google.firebase.auth.FirebaseUser;

import app.appointments.AppUtils;

import com.google.firebase.auth.FirebaseAuth;


public final class CheckPhoneVerifiedAction extends Lambda implements Function0 {
    public final PhoneVerificationActivity activity;
    public final MutableState<String> countryCodeState;
    public final MutableState<String> phoneNumberState;
    public final MutableState<Boolean> loadingState;
    /**
     * Countdown timer shared with the result handler; this class only passes it along.
     */
    public final ResendCountdownTimer verifyCallback;
    public final MutableState<Boolean> errorState;
    public final MutableState<Integer> attemptsState;

    @Override
    public final Object invoke() {
        String countryCode = this.countryCodeState.getValue();
        String number = this.phoneNumberState.getValue();
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(number, "number");
        // Joins code and number, drops whitespace, trims, then removes every '+', so "+34" and
        // "600 111 222" become "34600111222".
        String msisdn = StringsKt.replace(StringsKt.trim(AppUtils.removeWhitespace(countryCode + number)).toString(), "+", "", false);
        // Set before the asynchronous token request starts, ahead of any result.
        this.loadingState.setValue(Boolean.TRUE);
        PhoneVerificationActivity activity = this.activity;
        VerificationResultHandler resultHandler = new VerificationResultHandler(this.loadingState, this.errorState,
                this.attemptsState, this.countryCodeState, this.phoneNumberState, this.verifyCallback, this.activity);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            // Passing false reuses the cached token unless it has expired instead of forcing a
            // refresh; the listener runs once the token task completes.
            user.getIdToken(false)
                    .addOnCompleteListener(new CompletionListener(msisdn, activity, resultHandler, 0));
        }
        return Unit.INSTANCE;
    }

    public CheckPhoneVerifiedAction(MutableState<String> countryCodeState, MutableState<String> phoneNumberState,
            MutableState<Boolean> loadingState, MutableState<Boolean> errorState, MutableState<Integer> attemptsState,
            ResendCountdownTimer verifyCallback, PhoneVerificationActivity activity) {
        // Kotlin Lambda arity 0, matching Function0.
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
