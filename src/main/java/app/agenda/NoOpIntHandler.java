package app.agenda;

/**
 * No-op handler for callbacks that don't need real logic.
 * Accepts any int, does nothing.
 */
public final class NoOpIntHandler extends qf.k_2 implements pf.l_2 {
    public static final NoOpIntHandler INSTANCE = new NoOpIntHandler();
    public NoOpIntHandler() { super(1); }
    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        return ff.l_2.a;
    }
}
