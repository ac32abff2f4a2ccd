package com.lantarel.CitasClient.activitys.phone_verification;

import h0.m1_2;

/**
 * One-argument callback that stores each entered pin in $pinState; the untyped invoke forwards to
 * the String overload.
 */
public final class PinInputHandler extends qf.k_2 implements pf.l_2 {
    public final m1_2<String> $pinState;

    @Override
    public final Object invoke(Object o) {
        this.invoke((String) o);
        return ff.l_2.a;
    }

    public final void invoke(String pin) {
        qf.j_2.f(pin, "pin");
        this.$pinState.setValue(pin);
    }

    public PinInputHandler(m1_2<String> $pinState) {
        super(1);
        this.$pinState = $pinState;
    }

}
