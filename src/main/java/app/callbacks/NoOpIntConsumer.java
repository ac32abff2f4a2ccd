/*
 * invoke casts its argument to Number, reads intValue and returns Unit.INSTANCE with no other
 * effect, so an argument of any other type fails the cast.
 */
package app.callbacks;

import ff.Unit;
import pf.Function1;
import qf.Lambda;

public final class NoOpIntConsumer
        extends Lambda
        implements Function1 {

    public static final NoOpIntConsumer INSTANCE = new NoOpIntConsumer();

    public NoOpIntConsumer() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        return Unit.INSTANCE;
    }
}
