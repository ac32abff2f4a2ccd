/*
 * Callback that finishes phone verification once the verified-phone write reports back. It clears
 * the loading flag first in every case. On success it deletes the stored request counter, country
 * code and phone number from the PHONE_VERIFICATION preferences. It then cancels the shared
 * countdown timer and sets verifiedState to true. On failure it shows a long centred toast asking
 * the user to get in touch.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;
import android.view.Gravity;


public final class VerificationResultHandler2 extends Lambda implements Function1 {
    public final PhoneVerificationActivity activity;
    public final ResendCountdownTimer verifyCallback;
    public final Context context;
    public final MutableState<Boolean> loadingState;
    public final MutableState<Boolean> verifiedState;


    @Override
    public final Object invoke(Object o) {
        this.invoke(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean verificado) {
        // Cleared before branching so both outcomes end the loading state.
        this.loadingState.setValue(Boolean.FALSE);
        if (verificado) {
            Context counterContext = this.activity;
            // Mode 0 is private mode; each key gets its own editor and apply, which writes to disk
            // asynchronously, so the three removals are committed separately.
            SharedPreferences.Editor counterEditor = counterContext.getSharedPreferences("PHONE_VERIFICATION", 0).edit();
            counterEditor.remove("contadorSolicitudes");
            counterEditor.apply();

            Context countryCodeContext = this.activity;
            SharedPreferences.Editor countryCodeEditor = countryCodeContext.getSharedPreferences("PHONE_VERIFICATION", 0).edit();
            countryCodeEditor.remove("countryCode");
            countryCodeEditor.apply();

            Context phoneNumberContext = this.activity;
            SharedPreferences.Editor phoneNumberEditor = phoneNumberContext.getSharedPreferences("PHONE_VERIFICATION", 0).edit();
            phoneNumberEditor.remove("phoneNumber");
            phoneNumberEditor.apply();

            this.verifyCallback.cancel();
            // verifiedState is the fifth constructor argument, which CodeCheckHandler fills with
            // its errorState.
            this.verifiedState.setValue(Boolean.TRUE);
        } else {
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "context");
            Toast toast = Toast.makeText(context, "Error, por favor contacta por Instagram con @salondemo o por correo a equipo@salon.example gracias 😊", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

    }

    public VerificationResultHandler2(PhoneVerificationActivity activity, ResendCountdownTimer verifyCallback, Context context, MutableState<Boolean> loadingState, MutableState<Boolean> verifiedState) {
        super(1);
        this.activity = activity;
        this.verifyCallback = verifyCallback;
        this.context = context;
        this.loadingState = loadingState;
        this.verifiedState = verifiedState;
    }

}
