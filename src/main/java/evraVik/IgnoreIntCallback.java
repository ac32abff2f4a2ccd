/*
 * Shared no-op callback. It unboxes its argument as a Number, so any other type throws
 * ClassCastException, and it returns Unit.
 */
package evraVik;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreIntCallback extends Lambda implements Function1 {
    public static final IgnoreIntCallback INSTANCE = new IgnoreIntCallback();

    public IgnoreIntCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object result) {
        ((Number) result).intValue();
        return Unit.INSTANCE;
    }
}
