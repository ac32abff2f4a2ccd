package com.lantarel.CitasClient.activitys.phone_verification;

/**
 * Initial hidden state for the "SMS on its way" dialog.
 */
public final class FalseStateProvider extends qf.k_2 implements pf.a_2 {
    public static final FalseStateProvider INSTANCE = new FalseStateProvider();

    public FalseStateProvider() {
        super(0);
    }

    @Override
    public final Object I() {
        return te.w_2.s0(Boolean.FALSE);
    }
}
