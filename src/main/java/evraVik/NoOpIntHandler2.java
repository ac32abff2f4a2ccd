/*
 * Shared stateless callback that accepts an integer result and does nothing with it, for dialogs
 * that require a result handler.
 */
package evraVik;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpIntHandler2 extends Lambda implements Function1 {
    public static final NoOpIntHandler2 INSTANCE = new NoOpIntHandler2();

    public NoOpIntHandler2() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        ((Number) o).intValue();
        return Unit.INSTANCE;
    }


}
