/*
 * Success callback for a delete: it ignores the Void task result and calls the stored completion
 * once, with a LogEntry holding status 1, a deletion message for the user and a tag line built
 * from methodName.
 */
package app.waitinglist;

import app.booking.LogEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeleteSuccessListener extends Lambda implements Function1 {

    public final Function1<LogEntry, Unit> completion;
    public final String methodName;

    public DeleteSuccessListener(String str, Function1 function1) {
        super(1);
        completion = function1;
        methodName = str;
    }

    @Override
    public final Object invoke(Object obj) {
        invoke((Void) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Void result) {
        completion.invoke(new LogEntry(1, "Eliminado correctamente", "FirebaseFirestoreUtil " + this.methodName + ":successful 👍"));
    }
}
