/*
 * Shared callback that reads its Number argument's int value and discards it.
 */
package evraVik;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NumberIgnoreHandler extends Lambda implements Function1 {

    public static final NumberIgnoreHandler INSTANCE = new NumberIgnoreHandler();

    public NumberIgnoreHandler() {
        super(1);
    }

    /**
     * A non-Number argument throws ClassCastException and a null one NullPointerException at the
     * unboxing call.
     */
    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        return Unit.INSTANCE;
    }
}
