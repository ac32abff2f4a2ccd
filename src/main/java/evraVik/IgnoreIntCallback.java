package evraVik;

/**
 * Reads the result as a Number and discards it. A non-Number argument fails the cast.
 */
public final class IgnoreIntCallback extends qf.k_2 implements pf.l_2 {
    public static final IgnoreIntCallback INSTANCE = new IgnoreIntCallback();

    public IgnoreIntCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object result) {
        ((Number) result).intValue();
        return ff.l_2.a;
    }
}
