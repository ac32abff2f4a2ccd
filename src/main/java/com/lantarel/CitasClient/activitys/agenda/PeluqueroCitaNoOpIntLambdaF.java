/*
 * One-argument Kotlin function that reads a number and returns Unit, changing nothing; INSTANCE is
 * a ready shared object.
 */
package com.lantarel.CitasClient.activitys.agenda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;



/**
 * Callback that ignores its integer argument.
 */
public final class PeluqueroCitaNoOpIntLambdaF extends Lambda implements Function1 {
    public static final PeluqueroCitaNoOpIntLambdaF INSTANCE = new PeluqueroCitaNoOpIntLambdaF();

    public PeluqueroCitaNoOpIntLambdaF() {
        super(1);
    }

    /**
     * The cast and intValue call still run, so null fails with NullPointerException and a
     * non-Number fails with ClassCastException.
     */
    @Override
    public final Object invoke(Object param1) {
        ((Number) param1).intValue();
        return Unit.INSTANCE;
    }
}
