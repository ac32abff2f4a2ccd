package com.lantarel.CitasClient.activitys.agenda;

import pf.l_2;

import qf.k_2;

/**
 * Callback that ignores its integer argument.
 */
public final class PeluqueroCitaNoOpIntLambdaK extends k_2 implements l_2 {
    public static final PeluqueroCitaNoOpIntLambdaK INSTANCE = new PeluqueroCitaNoOpIntLambdaK();

    public PeluqueroCitaNoOpIntLambdaK() {
        super(1);
    }

    /**
     * Throws ClassCastException unless the argument is a Number; the int value itself is
     * discarded.
     */
    @Override
    public final Object invoke(Object param1) {
        ((Number) param1).intValue();
        return ff.l_2.a;
    }
}
