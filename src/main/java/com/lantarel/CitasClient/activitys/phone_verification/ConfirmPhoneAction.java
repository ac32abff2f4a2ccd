/*
 * Zero-argument click action that writes false to the dialog's Compose state before calling
 * onCodeSent, so the question is already hidden when the request flow starts.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * "Si" of the number check: hides the question and requests the code through onCodeSent.
 */
public final class ConfirmPhoneAction extends Lambda<Object> implements Function0<Object> {
    public final MutableState<Boolean> dialogState;
    public final Function0<Unit> onCodeSent;

    public ConfirmPhoneAction(MutableState<Boolean> dialogState, Function0<Unit> onCodeSent) {
        super(0);
        this.dialogState = dialogState;
        this.onCodeSent = onCodeSent;
    }

    @Override
    public final Object invoke() {
        this.dialogState.setValue(Boolean.FALSE);
        this.onCodeSent.invoke();
        // Returns Unit as a plain Object because the lambda is typed Function0<Object>.
        return Unit.INSTANCE;
    }
}
