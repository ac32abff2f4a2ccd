package com.lantarel.CitasClient.activitys.phone_verification;

/**
 * Initial empty text for the SMS code of step two.
 */
public final class EmptyStringProvider extends qf.k_2 implements pf.a_2 {
    public static final EmptyStringProvider INSTANCE = new EmptyStringProvider();

    public EmptyStringProvider() {
        super(0);
    }


    @Override
    public final Object I() {
        return te.w_2.s0("");
    }
}
