package com.lantarel.CitasClient.activitys.phone_verification;

/**
 * Initial false, so the success dialog stays hidden until verification succeeds.
 */
public final class SuccessFlagProvider extends qf.k_2 implements pf.a_2 {
    public static final SuccessFlagProvider INSTANCE = new SuccessFlagProvider();

    public SuccessFlagProvider() {
        super(0);
    }

    @Override
    public final Object I() {
        return te.w_2.s0(Boolean.FALSE);
    }
}
