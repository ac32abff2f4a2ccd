package com.lantarel.CitasClient.activitys.waitinglist;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;




/**
 * One-argument callback that stores each received flag in flagState; the untyped invoke unboxes
 * and forwards to the boolean overload.
 */
public final class BooleanStateSetter extends Lambda implements Function1 {
    public final MutableState<Boolean> flagState;


    @Override
    public final Object invoke(Object o) {
        this.invoke(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean it) {
        this.flagState.setValue(it);
    }

    public BooleanStateSetter(MutableState<Boolean> flagState) {
        super(1);
        this.flagState = flagState;
    }

}
