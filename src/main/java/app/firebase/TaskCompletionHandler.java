/*
 * Turns the completion of a database Task into one report for the completion callback. The
 * operation number fixed at construction picks a branch of the switch. Every branch checks its
 * inputs, builds result 1 on success or 3 on failure with texts naming methodName, and invokes the
 * callback once. Branches 0 to 3 and the default send a LogEntry, and branch 4 sends a SimpleLog.
 * UserDeletionListener chains into the default branch with operation 5 after its own write
 * succeeds.
 */
package app.firebase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.agenda.SharedHelpers;
import app.booking.LogEntry;
import app.booking.SimpleLog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

// Reports the outcome of a Firebase task to the completion callback; operation selects the messages used.
public final class TaskCompletionHandler implements OnCompleteListener<Void> {
    /**
     * Chooses the branch in onComplete. Values 0 to 4 have their own messages, and any other
     * value, such as the 5 passed by UserDeletionListener, falls to the default branch.
     */
    public final int operation;
    /**
     * Raw Function1 that receives a LogEntry for every operation except 4, which sends a
     * SimpleLog, so the caller must supply a callback that accepts the type its operation
     * produces.
     */
    public final Function1 completion;
    /**
     * Name of the calling method, written into every log text so each message can be traced back
     * to its caller.
     */
    public final String methodName;

    public TaskCompletionHandler(Function1 completion, String nameOfMethod, int operation) {
        this.operation = operation;
        this.completion = completion;
        this.methodName = nameOfMethod;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<Void> task) {
        LogEntry logEntry;

        switch (this.operation) {
            case 0:
                Function1 completion = this.completion;
                String nameOfMethod = this.methodName;
                // These checks throw if the callback, method name or task is null, before any
                // report is built, so the callback is then never invoked.
                Intrinsics.checkNotNullParameter(completion, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    logEntry = new LogEntry(1, "Datos guardados \ud83d\udc4d", "\ud83d\udcc4 FirebaseDatabaseUtil" + ' ' + nameOfMethod + ":successful \ud83d\udc4d");
                } else {
                    StringBuilder builder = SharedHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', nameOfMethod, ":error \u274c -> Error:");
                    Exception exception = task.getException();
                    // When the task failed without an exception, the null is appended by
                    // StringBuilder as the text "null".
                    builder.append(exception != null ? exception.getLocalizedMessage() : null);
                    logEntry = new LogEntry(3, "Se ha producido un error\nPor favor contacte por Instagram con @salonapp o por correo a equipo@salonapp.example gracias.", builder.toString());
                }
                completion.invoke(logEntry);
                return;
            case 1:
                Function1 completion2 = this.completion;
                String nameOfMethod2 = this.methodName;
                Intrinsics.checkNotNullParameter(completion2, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod2, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    // Neither outcome in branch 1 carries exception detail; apart from methodName,
                    // both texts are fixed.
                    logEntry = new LogEntry(1, null, "\ud83d\udcc4 FirebaseDatabaseUtil" + nameOfMethod2 + ":successful \ud83d\udc4d -> A\u00f1adido lastLogin correctamente");
                } else {
                    logEntry = new LogEntry(3, "Error, por favor contacta por Instagram con @salonapp o por correo a equipo@salonapp.example gracias \ud83d\ude0a", "\ud83d\udcc4 FirebaseDatabaseUtil" + nameOfMethod2 + ":error \u274c -> Error al a\u00f1adir lastLogin");
                }
                completion2.invoke(logEntry);
                return;
            case 2:
                Function1 completion3 = this.completion;
                String nameOfMethod3 = this.methodName;
                Intrinsics.checkNotNullParameter(completion3, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod3, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(task, "task");
                // As in branch 1, the failure report of branch 2 carries no exception text, only
                // the fixed message with methodName.
                if (task.isSuccessful()) {
                    logEntry = new LogEntry(1, "Borrado de favoritos \ud83d\uddd1", "\ud83d\udcc4 FirebaseDatabaseUtil" + ' ' + nameOfMethod3 + ":successful \ud83d\udc4d -> Favorito borrado correctamente");
                } else {
                    logEntry = new LogEntry(3, "Error, por favor contacta por Instagram con @salonapp o por correo a equipo@salonapp.example gracias \ud83d\ude0a", "\ud83d\udcc4 FirebaseDatabaseUtil" + ' ' + nameOfMethod3 + ":error \u274c -> Error al borrar favorito");
                }
                completion3.invoke(logEntry);
                return;
            case 3:
                Function1 completion4 = this.completion;
                String nameOfMethod4 = this.methodName;
                Intrinsics.checkNotNullParameter(completion4, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod4, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    logEntry = new LogEntry(1, "Datos guardados \ud83d\udc4d", "\ud83d\udcc4 FirebaseDatabaseUtil" + ' ' + nameOfMethod4 + ":successful \ud83d\udc4d datos guardados correctamente.");
                } else {
                    // Same shape as branch 0 with different texts. The exception's localized
                    // message, or "null" when there is none, ends the log text.
                    StringBuilder builder2 = SharedHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', nameOfMethod4, ":error \u274c Error al guardar datos -> Error:");
                    Exception exception2 = task.getException();
                    builder2.append(exception2 != null ? exception2.getLocalizedMessage() : null);
                    logEntry = new LogEntry(3, "Error, por favor contacta por Instagram con @salonapp o por correo a equipo@salonapp.example gracias \ud83d\ude0a", builder2.toString());
                }
                completion4.invoke(logEntry);
                return;
            case 4:
                Function1 completion5 = this.completion;
                String nameOfMethod5 = this.methodName;
                Intrinsics.checkNotNullParameter(completion5, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod5, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    // Branch 4 reports a SimpleLog holding only the result code and the log text,
                    // with no second argument.
                    completion5.invoke(new SimpleLog(1, "\ud83d\udcc4 FirebaseDatabaseUtil" + ' ' + nameOfMethod5 + ":added -> usuario cliente insertado correctamente."));
                    return;
                } else {
                    // append(Object) adds the exception's toString(), which includes its class
                    // name, and adds "null" when the failed task holds no exception.
                    completion5.invoke(new SimpleLog(3, SharedHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', nameOfMethod5, ":error -> Error al insertar usuario cliente dentro de agenda. Error: ").append(task.getException()).toString()));
                    return;
                }
            default:
                Function1 completion6 = this.completion;
                String nameOfMethod6 = this.methodName;
                Intrinsics.checkNotNullParameter(completion6, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod6, "$nameOfMethod");
                // The default branch serves any operation other than 0 to 4. Its log text starts
                // with MyAuth instead of the database prefix, and it passes null as the second
                // argument for both outcomes.
                Intrinsics.checkNotNullParameter(task, "removeValueTask");
                if (!task.isSuccessful()) {
                    Exception exception3 = task.getException();
                    // A missing exception leaves errorMessage null, which string concatenation
                    // writes as "null".
                    String errorMessage = exception3 != null ? exception3.getLocalizedMessage() : null;
                    logEntry = new LogEntry(3, null, "MyAuth " + nameOfMethod6 + ": error \u274c Error: " + errorMessage);
                } else {
                    logEntry = new LogEntry(1, null, "MyAuth " + nameOfMethod6 + ": successful \ud83d\udc4d");
                }
                completion6.invoke(logEntry);
                return;
        }
    }
}
