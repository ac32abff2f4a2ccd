package app.agenda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * No-op handler for callbacks that don't need real logic.
 * Accepts any int, does nothing.
 */
public final class NoOpIntHandler extends Lambda implements Function1 {
    public static final NoOpIntHandler INSTANCE = new NoOpIntHandler();
    public NoOpIntHandler() { super(1); }
    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        return Unit.INSTANCE;
    }
}
