/*
 * Reports the end of a Task that acted on one user's data, naming that uid in every log text.
 * Operations 0 to 3 each build a LogEntry of result 1 or 3 and invoke completion once. Any other
 * operation works in two steps. A failure is reported at once, but a success starts a second write
 * that removes users/<uid>/fcmToken and leaves the report to TaskCompletionHandler's default
 * branch. Completion therefore hears nothing until that write ends.
 */
package app.firebase;

import com.google.firebase.database.FirebaseDatabase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.booking.LogEntry;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

// Reports the outcome of a Firebase task on a user's data to the completion callback; operation selects the messages used.
public final class UserDeletionListener implements OnCompleteListener {
    /**
     * Picks the branch in onComplete; any value other than 0 to 3 takes the two-step default
     * branch.
     */
    public final int operation;
    /**
     * Receives one LogEntry per onComplete. It comes from this class for operations 0 to 3 and for
     * a failed default, or from TaskCompletionHandler after the token removal.
     */
    public final Function1 completion;
    public final String methodName;
    /**
     * User id written into every log text. In the default branch it is also the key under users
     * whose fcmToken is removed.
     */
    public final String uid;

    public UserDeletionListener(Function1 completion, String nameOfMethod, String uid, int operation) {
        this.operation = operation;
        this.completion = completion;
        this.methodName = nameOfMethod;
        this.uid = uid;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        LogEntry logEntry;

        switch (this.operation) {
            case 0:
                Function1 completion = this.completion;
                String nameOfMethod = this.methodName;
                String uid = this.uid;
                // These checks throw when the callback, method name, uid or task is null, so a
                // null uid fails before any report is sent and completion is never called.
                Intrinsics.checkNotNullParameter(completion, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(uid, "$uid");
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    StringBuilder builder = new StringBuilder("\ud83d\udcc4 FirebaseDatabaseUtil ");
                    builder.append(nameOfMethod);
                    builder.append(":successful \ud83d\udc4d -> \u00c9xito al borrar favoritos del usuario con uid:");
                    // With uid "u1" the success text ends in "uid:u1". The starting prefix already
                    // ends in a space, while the failure builders append that space themselves.
                    logEntry = new LogEntry(1, null, builder.append(uid).toString());
                } else {
                    StringBuilder builder2 = new StringBuilder().append("\ud83d\udcc4 FirebaseDatabaseUtil").append(' ');
                    builder2.append(nameOfMethod);
                    builder2.append(":error \u274c\ufe0f -> error al borrar favoritos del usuario con uid: ");
                    builder2.append(uid);
                    builder2.append("  -> Error: ");
                    Exception exception = task.getException();
                    // getMessage() is used here; a task that failed without an exception appends
                    // "null".
                    builder2.append(exception != null ? exception.getMessage() : null);
                    logEntry = new LogEntry(3, "Error, por favor contacta por Instagram con @salonapp o por correo a equipo@salonapp.example gracias \ud83d\ude0a", builder2.toString());
                }
                completion.invoke(logEntry);
                return;
            case 1:
                Function1 completion2 = this.completion;
                String nameOfMethod2 = this.methodName;
                String uid2 = this.uid;
                Intrinsics.checkNotNullParameter(completion2, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod2, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(uid2, "$uid");
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    StringBuilder builder3 = new StringBuilder("\ud83d\udcc4 FirebaseDatabaseUtil ");
                    builder3.append(nameOfMethod2);
                    builder3.append(":successful \ud83d\udc4d -> \u00c9xito al borrar nodo citas del usuario con uid: ");
                    // Success text for branch 1 ends with the uid followed by one space.
                    logEntry = new LogEntry(1, null, builder3.append(uid2).append(' ').toString());
                } else {
                    StringBuilder builder4 = new StringBuilder().append("\ud83d\udcc4 FirebaseDatabaseUtil").append(' ');
                    builder4.append(nameOfMethod2);
                    builder4.append(":error \u274c\ufe0f Error al borrar nodo citas del usuario con uid: ");
                    builder4.append(uid2);
                    builder4.append(" -> Error: ");
                    Exception exception2 = task.getException();
                    builder4.append(exception2 != null ? exception2.getMessage() : null);
                    // This failure passes null as the second argument, while the failures of
                    // branches 0, 2 and 3 pass a text; every success in this class passes null.
                    logEntry = new LogEntry(3, null, builder4.toString());
                }
                completion2.invoke(logEntry);
                return;
            case 2:
                Function1 completion3 = this.completion;
                String nameOfMethod3 = this.methodName;
                String uid3 = this.uid;
                Intrinsics.checkNotNullParameter(completion3, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod3, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(uid3, "$uid");
                Intrinsics.checkNotNullParameter(task, "task");
                // Branch 2 passes a null second argument on success. On failure it names the uid
                // but reports no exception detail.
                if (task.isSuccessful()) {
                    StringBuilder builder5 = new StringBuilder().append("\ud83d\udcc4 FirebaseDatabaseUtil").append(' ');
                    builder5.append(nameOfMethod3);
                    builder5.append(":successful \ud83d\udc4d -> Datos de usuario con uid: ");
                    builder5.append(uid3);
                    builder5.append(" insertados correctamente.");
                    logEntry = new LogEntry(1, null, builder5.toString());
                } else {
                    StringBuilder builder6 = new StringBuilder().append("\ud83d\udcc4 FirebaseDatabaseUtil").append(' ');
                    builder6.append(nameOfMethod3);
                    builder6.append(":error \u274c-> No se han insertado los datos del usuario con uid: ");
                    builder6.append(uid3);
                    logEntry = new LogEntry(3, "Error, por favor contacta por Instagram con @salonapp o por correo a equipo@salonapp.example gracias \ud83d\ude0a", builder6.toString());
                }
                completion3.invoke(logEntry);
                return;
            case 3:
                Function1 completion4 = this.completion;
                String nameOfMethod4 = this.methodName;
                String uid4 = this.uid;
                Intrinsics.checkNotNullParameter(completion4, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod4, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(uid4, "$uid");
                Intrinsics.checkNotNullParameter(task, "task");
                // Branch 3 pairs a success text ending in the uid and a space with a failure that
                // carries both the uid and the exception message.
                if (task.isSuccessful()) {
                    StringBuilder builder7 = new StringBuilder().append("\ud83d\udcc4 FirebaseDatabaseUtil").append(' ');
                    builder7.append(nameOfMethod4);
                    builder7.append(":successful \ud83d\udc4d > \u00c9xito al borrar usuario y su informaci\u00f3n -> uid del usuario: ");
                    builder7.append(uid4);
                    builder7.append(' ');
                    logEntry = new LogEntry(1, null, builder7.toString());
                } else {
                    StringBuilder builder8 = new StringBuilder().append("\ud83d\udcc4 FirebaseDatabaseUtil").append(' ');
                    builder8.append(nameOfMethod4);
                    builder8.append(":error \u274c -> error  Error al borrar informaci\u00f3n del usuario: ");
                    builder8.append(uid4);
                    builder8.append("  -> Error: ");
                    Exception exception3 = task.getException();
                    builder8.append(exception3 != null ? exception3.getMessage() : null);
                    // This failure passes a short warning as the second argument, instead of the
                    // longer text used by branches 0 and 2.
                    logEntry = new LogEntry(3, "\u26a0\ufe0f Error al borrar usuario", builder8.toString());
                }
                completion4.invoke(logEntry);
                return;
            default:
                Function1 completion5 = this.completion;
                String nameOfMethod5 = this.methodName;
                String uid5 = this.uid;
                Intrinsics.checkNotNullParameter(completion5, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod5, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(uid5, "$uid");
                Intrinsics.checkNotNullParameter(task, "task");
                // A failure ends here, with the exception joined by toString() or written as
                // "null" when there is none, and nothing further is written.
                if (!task.isSuccessful()) {
                    Exception exception4 = task.getException();
                    completion5.invoke(new LogEntry(3, null, "MyAuth " + nameOfMethod5 + ": error \u274c " + exception4));
                } else {
                    // Clear the stored push token of the user as well.
                    FirebaseDatabase.getInstance().getReference("users").child(uid5).child("fcmToken").setValue(null).addOnCompleteListener(new TaskCompletionHandler(completion5, nameOfMethod5, 5));
                }
                // On success, completion is still waiting at this point for the fcmToken write.
                // That write passes operation 5, so TaskCompletionHandler answers through its
                // MyAuth-prefixed default branch.
                return;
        }
    }
}
