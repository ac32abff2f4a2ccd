/*
 * Success continuation for a removal: it ignores the value it receives and sends the callback a
 * status 1 LogEntry with a user-facing confirmation and a log text naming the operation given at
 * construction.
 */
package app.firebase;

import app.booking.LogEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemoveItemCallback extends Lambda implements Function1 {
    public final Function1<LogEntry, Unit> callback;
    public final String operation;

    @Override
    public final Object invoke(Object value) {
        LogEntry entryFound = new LogEntry(1, "Eliminado correctamente \u263a\ufe0f", new StringBuilder("FirebaseFirestoreUtil").append(' ').append(this.operation).append(":successful \ud83d\udc4d").toString());
        this.callback.invoke(entryFound);
        return Unit.INSTANCE;
    }

    public RemoveItemCallback(String operation, Function1 callback) {
        super(1);
        this.callback = callback;
        this.operation = operation;
    }
}
