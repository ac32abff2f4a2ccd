package com.lantarel.CitasClient.activitys.phone_verification;

/**
 * The value is captured at construction. Each call passes that same string to te.w_2.s0.
 */
public final class ValueStringProvider extends qf.k_2 implements pf.a_2 {

    public final String value;

    public ValueStringProvider(String value) {
        super(0);
        this.value = value;
    }

    @Override
    public final Object I() {
        return te.w_2.s0(this.value);
    }
}
