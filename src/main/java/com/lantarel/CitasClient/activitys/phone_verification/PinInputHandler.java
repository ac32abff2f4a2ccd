/*
 * One-argument callback that stores each entered PIN string in pinState; the untyped invoke casts
 * and forwards to the String overload.
 */
package com.lantarel.CitasClient.activitys.phone_verification;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;


public final class PinInputHandler extends Lambda implements Function1 {
    public final MutableState<String> $pinState;

    @Override
    public final Object invoke(Object o) {
        this.invoke((String) o);
        return Unit.INSTANCE;
    }

    public final void invoke(String pin) {
        // A null PIN fails this check before the state is touched.
        Intrinsics.checkNotNullParameter(pin, "pin");
        this.$pinState.setValue(pin);
    }

    public PinInputHandler(MutableState<String> $pinState) {
        super(1);
        this.$pinState = $pinState;
    }

}
