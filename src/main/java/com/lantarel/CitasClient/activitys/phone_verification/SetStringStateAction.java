package com.lantarel.CitasClient.activitys.phone_verification;

import h0.m1_2;

/**
 * Stores the raw string as given, with no whitespace cleaning.
 */
public final class SetStringStateAction extends qf.k_2 implements pf.l_2 {

    public final m1_2<String> state;

    public SetStringStateAction(m1_2<String> mutableState) {
        super(1);
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object o) {
        String it = (String) o;
        qf.j_2.f(it, "it");
        this.state.setValue(it);
        return ff.l_2.a;
    }
}
