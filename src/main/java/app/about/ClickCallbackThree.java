package app.about;

/**
 * Forwards to the wrapped callback; its result is dropped for ff.l_2.a.
 */
public final class ClickCallbackThree extends qf.k_2 implements pf.a_2 {
    public final pf.a_2<ff.l_2> callback;

    public ClickCallbackThree(pf.a_2<ff.l_2> callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public final Object I() {
        this.callback.I();
        return ff.l_2.a;
    }
}
