package com.lantarel.CitasClient.activitys.phone_verification;

/**
 * Initial 0L for the resend countdown, so there is no wait before the first request.
 */
public final class ZeroLongProvider extends qf.k_2 implements pf.a_2 {
    public static final ZeroLongProvider INSTANCE = new ZeroLongProvider();

    public ZeroLongProvider() {
        super(0);
    }

    @Override
    public final Object I() {
        return te.w_2.s0(0L);
    }
}
