/*
 * Shared one-argument callback that unboxes its argument as a Number and returns Unit, doing
 * nothing else. A non-Number argument throws ClassCastException, and a null argument throws
 * NullPointerException.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpIntAction extends Lambda
        implements Function1 {

    public static final NoOpIntAction INSTANCE = new NoOpIntAction();

    public NoOpIntAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        return Unit.INSTANCE;
    }
}
