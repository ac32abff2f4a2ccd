package com.lantarel.CitasClient.activitys.waitinglist;

import h0.m1_2;

import pf.l_2;

import qf.k_2;

/**
 * One-argument callback that stores each received flag in flagState; the untyped invoke unboxes
 * before forwarding.
 */
public final class BooleanStateSetter extends k_2 implements l_2 {
    public final m1_2<Boolean> flagState;


    @Override
    public final Object invoke(Object o) {
        this.invoke((Boolean) o);
        return ff.l_2.a;
    }

    public final void invoke(boolean it) {
        this.flagState.setValue(it);
    }

    public BooleanStateSetter(m1_2<Boolean> flagState) {
        super(1);
        this.flagState = flagState;
    }

}
