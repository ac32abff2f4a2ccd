/*
 * Shared callback that takes a LogEntry and does nothing except throw on null and return Unit.
 */
package evraVik;

import app.booking.LogEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyResultHandler extends Lambda implements Function1 {

    public static final EmptyResultHandler INSTANCE = new EmptyResultHandler();

    public EmptyResultHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-LogEntry argument fails the cast with ClassCastException.
        Intrinsics.checkNotNullParameter((LogEntry) obj, "it");
        return Unit.INSTANCE;
    }
}
