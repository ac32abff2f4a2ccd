/*
 * Closing callback for the SMS-sent dialog in Content. Invoking it writes false into the shared
 * visibility state and returns Unit, so the dialog is gone on the next composition.
 * HideSentDialogAction does exactly the same.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;


public final class ConfirmSentDialogAction extends Lambda implements Function0 {
    public final MutableState<Boolean> state;

    @Override
    public final Object invoke() {
        MutableState<Boolean> dialogState = state;
        int stable = PhoneVerificationActivity.DEFAULT_VALUE;
        dialogState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public ConfirmSentDialogAction(MutableState<Boolean> dialogState) {
        super(0);
        state = dialogState;
    }
}
