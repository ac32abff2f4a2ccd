/*
 * Composable callback that runs CodeInputField again with the captured activity and onCodeEntered,
 * so the field keeps the same handler for the entered code.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Restart lambda for CodeInputField.
 */
public final class CodeInputRecompose extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public final PhoneVerificationActivity activity;
    public final Function1<String, Unit> onCodeEntered;
    public final int changedFlags;

    public CodeInputRecompose(PhoneVerificationActivity activity, Function1<? super String, Unit> onCodeEntered, int changedFlags) {
        super(2);
        this.activity = activity;
        // The cast only narrows the declared variance; the function object is stored as given.
        this.onCodeEntered = (Function1<String, Unit>) onCodeEntered;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // Uses the captured flags with the lowest bit set, through updateChangedFlags, rather than
        // the changed argument.
        PhoneVerificationActivity.CodeInputField(this.activity, this.onCodeEntered, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
