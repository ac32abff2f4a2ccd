package com.lantarel.CitasClient.activitys.phone_verification;

/**
 * A do-nothing text callback. It checks its argument for null and then drops it.
 */
public final class IgnoreStringConsumer extends qf.k_2 implements pf.l_2 {

    public static final IgnoreStringConsumer INSTANCE = new IgnoreStringConsumer();

    public IgnoreStringConsumer() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        qf.j_2.f((String) o, "it");
        return ff.l_2.a;
    }
}
