/*
 * Turns the shared loading flag on by writing true into the given Compose state, which recomposes
 * anything that reads it. ClearLoadingAction and VerificationResultHandler write false back.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;


public final class SetLoadingAction extends Lambda implements Function0 {

    public final MutableState<Boolean> loadingState;

    public SetLoadingAction(MutableState<Boolean> mutableState) {
        super(0);
        this.loadingState = mutableState;
    }

    @Override
    public final Object invoke() {
        loadingState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
