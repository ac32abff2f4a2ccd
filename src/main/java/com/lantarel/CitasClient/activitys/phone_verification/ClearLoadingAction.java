/*
 * Turns the shared loading flag off by writing false into the Compose state it was given, which
 * recomposes anything that reads it. SetLoadingAction does the opposite and writes true.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;


public final class ClearLoadingAction extends Lambda implements Function0 {

    public final MutableState<Boolean> loadingState;

    public ClearLoadingAction(MutableState<Boolean> mutableState) {
        super(0);
        this.loadingState = mutableState;
    }

    @Override
    public final Object invoke() {
        loadingState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
