package com.lantarel.CitasClient.activitys.phone_verification;

/**
 * Holds no state, so one shared INSTANCE passes false to te.w_2.s0.
 */
public final class FalseValueSupplier extends qf.k_2 implements pf.a_2 {

    public static final FalseValueSupplier INSTANCE = new FalseValueSupplier();

    public FalseValueSupplier() {
        super(0);
    }

    @Override
    public final Object I() {
        return te.w_2.s0(Boolean.FALSE);
    }
}
