package com.lantarel.CitasClient.activitys.phone_verification;

/**
 * Initial false for errorFlag, so the loading dialog starts hidden.
 */
public final class ErrorFlagProvider extends qf.k_2 implements pf.a_2 {
    public static final ErrorFlagProvider INSTANCE = new ErrorFlagProvider();

    public ErrorFlagProvider() {
        super(0);
    }

    @Override
    public final Object I() {
        return te.w_2.s0(Boolean.FALSE);
    }
}
