/*
 * Success callback for the join write: it ignores the task's Void result and hands the stored
 * completion a LogEntry with status 1, a confirmation message for the user and a tag line that
 * carries methodName.
 */
package app.waitinglist;

import app.booking.LogEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AddJoinSuccessListener extends Lambda implements Function1 {

    public final Function1<LogEntry, Unit> completion;

    public final String methodName;

    public AddJoinSuccessListener(String methodName, Function1 function1) {
        super(1);
        this.completion = function1;
        this.methodName = methodName;
    }

    @Override
    public final Object invoke(Object obj) {
        invoke((Void) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Void result) {
        this.completion.invoke(new LogEntry(1, "🤖 Te has apuntado correctamente.", "FirebaseFirestoreUtil " + this.methodName + ":successful 👍"));
    }
}
