package com.lantarel.CitasClient.activitys.waitinglist;

import h0.m1_2;

import pf.l_2;

import qf.j_2;
import qf.k_2;

/**
 * One-argument callback that writes each received string into textState, replacing the previous
 * value.
 */
public final class StringStateSetter extends k_2 implements l_2 {
    public final m1_2<String> textState;

    @Override
    public final Object invoke(Object o) {
        String it = (String) o;
        j_2.f(it, "it");
        this.textState.setValue(it);
        return ff.l_2.a;
    }

    public StringStateSetter(m1_2<String> textState) {
        super(1);
        this.textState = textState;
    }

}
