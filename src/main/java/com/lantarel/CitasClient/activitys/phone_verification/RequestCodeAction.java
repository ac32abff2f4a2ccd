/*
 * Guard for the request-code button. It decides whether a code may be requested and signals the
 * answer only by writing Compose state or showing a toast. The checks run in a fixed order and the
 * first match wins: number already verified, attempt limit, running countdown, blank country code,
 * blank phone number. Only when none matches does validFieldsState become true. It never sends a
 * code itself.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;

import android.content.Context;
import android.widget.Toast;

import app.booking.PhoneNumber;
import app.appointments.AppUtils;
import android.view.Gravity;

public final class RequestCodeAction extends Lambda implements Function0 {

    public final Context context;

    public final String countryCode;

    public final long countdownMillis;

    public final MutableState<Boolean> attemptLimitState;

    public final MutableState<Boolean> alreadyVerifiedState;

    public final PhoneVerificationActivity activity;

    public final int attempts;

    public final String phoneNumber;

    public final MutableState<Boolean> validFieldsState;

    public final PhoneNumber phone;

    public RequestCodeAction(PhoneVerificationActivity phoneVerificationActivity, PhoneNumber phoneNumber, int attempts, long countdownMillis, Context context, String countryCode, String phoneNumber2, MutableState<Boolean> mutableState, MutableState<Boolean> mutableState2, MutableState<Boolean> mutableState3) {
        super(0);
        this.activity = phoneVerificationActivity;
        this.phone = phoneNumber;
        this.attempts = attempts;
        this.countdownMillis = countdownMillis;
        this.context = context;
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber2;
        this.alreadyVerifiedState = mutableState;
        this.attemptLimitState = mutableState2;
        this.validFieldsState = mutableState3;
    }

    @Override
    public final Object invoke() {
        // The number counts as already verified when the activity's msisdn equals the digits-only
        // form of phone. This check comes before the attempt limit, so an already verified number
        // never raises the limit flag.
        if (Intrinsics.areEqual(activity.msisdn, phone.getDigitsOnly())) {
            alreadyVerifiedState.setValue(true);
        } else if (attempts >= 2) {
            attemptLimitState.setValue(Boolean.TRUE);
        } else {
            // Any positive remaining time blocks the request with a wait toast. A value of 0 or
            // below lets the field checks run.
            if (countdownMillis > 0) {
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "context");
                Toast toast = Toast.makeText(context, "⚠️ Tienes que esperar a que se termine la cuenta atrás.", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (AppUtils.isBlank(countryCode)) {
                Context context2 = this.context;
                Intrinsics.checkNotNullParameter(context2, "context");
                Toast toast = Toast.makeText(context2, "⚠️ Campo Código país vacío.", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (AppUtils.isBlank(phoneNumber)) {
                Context context3 = this.context;
                Intrinsics.checkNotNullParameter(context3, "context");
                Toast toast = Toast.makeText(context3, "⚠️ Campo Número de teléfono vacío.", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                validFieldsState.setValue(Boolean.TRUE);
            }
        }
        return Unit.INSTANCE;
    }
}
