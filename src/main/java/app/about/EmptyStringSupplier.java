package app.about;

import te.w_2;

/**
 * Supplies the initial query value, built from "". It holds no state, so one shared INSTANCE is
 * enough.
 */
public final class EmptyStringSupplier extends qf.Lambda implements pf.Function0 {
    public static final EmptyStringSupplier INSTANCE = new EmptyStringSupplier();

    public EmptyStringSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return w_2.s0("");
    }
}
