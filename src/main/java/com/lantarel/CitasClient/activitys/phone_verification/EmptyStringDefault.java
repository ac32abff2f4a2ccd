package com.lantarel.CitasClient.activitys.phone_verification;

/**
 * Supplies the initial value of a text field by passing an empty string to te.w_2.s0.
 */
public final class EmptyStringDefault extends qf.k_2 implements pf.a_2 {

    public static final EmptyStringDefault INSTANCE = new EmptyStringDefault();

    public EmptyStringDefault() {
        super(0);
    }

    @Override
    public final Object I() {
        return te.w_2.s0("");
    }
}
