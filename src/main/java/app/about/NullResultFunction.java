/*
 * One-argument function that ignores its argument and always returns null, with a single shared
 * INSTANCE.
 */
package app.about;

public final class NullResultFunction extends qf.Lambda implements pf.Function1 {
    public static final NullResultFunction INSTANCE = new NullResultFunction();

    public NullResultFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
