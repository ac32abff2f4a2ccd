/*
 * Turns the completion of a Task into one LogEntry for the completion callback, chosen by the
 * operation number given at construction. Branches 0 and 1 report database writes under the
 * FirebaseDatabaseUtil prefix. Any other operation reports a notification under the
 * FirebaseFunctionsUtil prefix. Each branch yields result 1 on success and 3 on failure, and
 * invokes the callback exactly once.
 */
package app.firebase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.agenda.SharedHelpers;
import app.booking.LogEntry;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

// Reports the outcome of a Firebase task to the completion callback; operation selects the messages used.
public final class TaskResultListener implements OnCompleteListener {
    /**
     * 0 and 1 select their own branches; every other value, negative ones included, uses the
     * default branch.
     */
    public final int operation;
    /**
     * Raw Function1 that always receives a LogEntry from this class, whatever the operation.
     */
    public final Function1 completion;
    public final String methodName;

    public TaskResultListener(Function1 completion, String nameOfMethod, int operation) {
        this.operation = operation;
        this.completion = completion;
        this.methodName = nameOfMethod;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        LogEntry logEntry;

        switch (this.operation) {
            case 0:
                Function1 completion = this.completion;
                String nameOfMethod = this.methodName;
                Intrinsics.checkNotNullParameter(completion, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    String message = "\ud83d\udcc4 FirebaseDatabaseUtil" + ' ' + nameOfMethod + ":successful \ud83d\udc4d -> A\u00f1adido favorito correctamente";
                    logEntry = new LogEntry(1, "Guardado en favoritos \u2b50\ufe0f", message);
                } else {
                    String message2 = "\ud83d\udcc4 FirebaseDatabaseUtil" + ' ' + nameOfMethod + ":error \u274c -> Error al a\u00f1adir favorito";
                    logEntry = new LogEntry(3, "Error, por favor contacta por Instagram con @salonapp o por correo a equipo@salonapp.example gracias \ud83d\ude0a", message2);
                }
                completion.invoke(logEntry);
                return;
            case 1:
                Function1 completion2 = this.completion;
                String nameOfMethod2 = this.methodName;
                Intrinsics.checkNotNullParameter(completion2, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod2, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(task, "task");
                // Branch 1 builds the same texts as branch 3 of TaskCompletionHandler.
                if (task.isSuccessful()) {
                    String message3 = "\ud83d\udcc4 FirebaseDatabaseUtil" + ' ' + nameOfMethod2 + ":successful \ud83d\udc4d datos guardados correctamente.";
                    logEntry = new LogEntry(1, "Datos guardados \ud83d\udc4d", message3);
                } else {
                    StringBuilder builder = SharedHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', nameOfMethod2, ":error \u274c Error al guardar datos -> Error:");
                    Exception exception = task.getException();
                    // A failed task with no exception appends the text "null" after "Error:".
                    builder.append(exception != null ? exception.getLocalizedMessage() : null);
                    logEntry = new LogEntry(3, "Error, por favor contacta por Instagram con @salonapp o por correo a equipo@salonapp.example gracias \ud83d\ude0a", builder.toString());
                }
                completion2.invoke(logEntry);
                return;
            default:
                Function1 completion3 = this.completion;
                String nameOfMethod3 = this.methodName;
                Intrinsics.checkNotNullParameter(completion3, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod3, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    String message4 = "\ud83d\udcc4 FirebaseFunctionsUtil" + ' ' + nameOfMethod3 + ":successful \ud83d\udc4d -> Notificaci\u00f3n enviada correctamente.";
                    logEntry = new LogEntry(1, "\ud83d\udece Notificaci\u00f3n enviada correctamente", message4);
                } else {
                    StringBuilder builder2 = SharedHelpers.concatWithChar("\ud83d\udcc4 FirebaseFunctionsUtil", ' ', nameOfMethod3, ":error \u274c -> ");
                    Exception exception2 = task.getException();
                    // Unlike branch 1, this reads getMessage() rather than getLocalizedMessage().
                    // It falls back to a fixed text when the message is null, so this log text
                    // never ends in "null".
                    String localizedMessage = exception2 != null ? exception2.getMessage() : null;
                    if (localizedMessage == null) {
                        localizedMessage = "Error desconocido";
                    }
                    builder2.append(localizedMessage);
                    // The second argument here is a fixed text that differs from the one shared by
                    // the failures of branches 0 and 1.
                    logEntry = new LogEntry(3, "\u274c Error al enviar notificaci\u00f3n, contacta con SalonApp", builder2.toString());
                }
                completion3.invoke(logEntry);
                return;
        }
    }
}
