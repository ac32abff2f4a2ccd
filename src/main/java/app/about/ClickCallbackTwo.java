/*
 * Wraps a no-argument callback in an arity-zero Lambda so it can be passed where a Function0
 * object is expected.
 */
package app.about;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards to the wrapped callback; its result is dropped for Unit.INSTANCE.
 */
public final class ClickCallbackTwo extends Lambda implements Function0 {
    public final Function0<Unit> callback;

    public ClickCallbackTwo(Function0<Unit> callback) {
        // Zero is the arity that Lambda reports for this object.
        super(0);
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // The callback runs synchronously on each invoke, and anything it throws propagates to the
        // caller.
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
