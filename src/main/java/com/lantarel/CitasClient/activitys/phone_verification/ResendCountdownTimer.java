/*
 * Counts down 40 seconds in one-second ticks and writes the whole seconds left into the countdown
 * state Content shares with the screen; each tick also logs the stored value. Integer division
 * floors, so 39,600 ms left writes 39.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import androidx.compose.runtime.MutableState;

import android.os.CountDownTimer;
import android.util.Log;


public final class ResendCountdownTimer extends CountDownTimer {
    public final MutableState<Long> countdownState;

    @Override
    public final void onFinish() {

    }

    @Override
    public final void onTick(long millisUntilFinished) {
        MutableState<Long> countdownSeconds = this.countdownState;
        long l = millisUntilFinished / 1000;
        int stable = PhoneVerificationActivity.DEFAULT_VALUE;
        countdownSeconds.setValue(l);
        Log.d("TIMER", "countdownTimeRS-> " + ((Number) this.countdownState.getValue()).longValue());
    }

    public ResendCountdownTimer(MutableState countdownSeconds) {
        super(40000L, 1000L);
        countdownState = countdownSeconds;
    }

}
