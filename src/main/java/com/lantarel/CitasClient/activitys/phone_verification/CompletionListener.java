/*
 * Listener for a Firebase ID token request in the phone verification flow. On success the token
 * and msisdn go to PhoneVerificationApi.getPin, whose outcome reaches onResult through
 * MilestoneCallbackHandler. On failure only a toast is shown, and onResult is not called from this
 * listener.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import android.view.Gravity;
import android.widget.Toast;

import app.verification.PhoneVerificationApi;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives the user's ID token and asks for the SMS code with it. If the token cannot be renewed,
 * a toast says so and no code is requested.
 */
public final class CompletionListener implements OnCompleteListener<GetTokenResult> {
    public final String msisdn;
    public final PhoneVerificationActivity activity;
    public final Function1<Boolean, Unit> onResult;
    public final int kind;

    public CompletionListener(String msisdn, PhoneVerificationActivity activity, Function1<? super Boolean, Unit> onResult, int kind) {
        this.msisdn = msisdn;
        this.activity = activity;
        this.onResult = (Function1<Boolean, Unit>) onResult;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            // getResult() is only read after isSuccessful(), since on a failed task it throws
            // instead of returning.
            String token = task.getResult().getToken();
            PhoneVerificationApi.getPin(token, this.msisdn, new MilestoneCallbackHandler(this.activity, this.onResult));
        } else {
            final PhoneVerificationActivity activity = this.activity;
            final Exception exception = task.getException();
            // Posted with runOnUiThread so the toast is shown on the main thread whichever thread
            // delivers the result.
            activity.runOnUiThread(() -> {
                // Joins a fixed error text, a contact line and the exception message; when the
                // task has no exception the last line is the word null.
                Toast toast = Toast.makeText(activity, "🚨 Error al renovar token\n"
                        + "Error, por favor contacta por Instagram con @exampleshop o por correo a equipo@shop.example gracias 😊" + '\n'
                        + (exception != null ? exception.getMessage() : null), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            });
        }
    }
}
