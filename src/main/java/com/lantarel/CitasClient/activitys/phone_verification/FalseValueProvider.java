package com.lantarel.CitasClient.activitys.phone_verification;

/**
 * Holds no state, so one shared INSTANCE passes false to te.w_2.s0.
 */
public final class FalseValueProvider extends qf.k_2 implements pf.a_2 {

    public static final FalseValueProvider INSTANCE = new FalseValueProvider();

    public FalseValueProvider() {
        super(0);
    }

    @Override
    public final Object I() {
        return te.w_2.s0(Boolean.FALSE);
    }
}
