/*
 * Continues Play Services task chains in three ways, chosen by the kind each constructor sets.
 * Kinds 0 and 1 follow a finished Realtime Database step. Kind 0 writes the user's login provider
 * id and hands off to a kind 0 DatabaseTaskListener, which writes the role and reports. Kind 1
 * deletes users/uid and hands off to UserDeleteListener. Kind 2 runs a Continuation on a source
 * task and mirrors the task it returns into a TaskCompletionSource. The four Object fields are
 * reused across kinds and cast back in each handler, so reading them under the wrong kind throws
 * ClassCastException.
 */
package app.firebase;

import com.google.firebase.database.FirebaseDatabase;

import kotlin.jvm.functions.Function1;

import app.booking.AuthProvider;
import app.booking.LogEntry;
import app.booking.User;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A shared {@link OnCompleteListener} whose behaviour is selected by {@code kind}:
 * saving the login provider of a user, deleting a user's data, or forwarding
 * the result of a task continuation.
 */
public final class FirebaseTaskListener implements OnCompleteListener<Void> {

    /**
     * Fixed by each constructor to 0, 1 or 2; onComplete sends any value other than 0 and 1 to the
     * kind 2 handler.
     */
    public final int kind;

    // Shared fields. For kind 2 they hold the source task (uid), the cancellation
    // token source (completion), the continuation (nameOfMethod) and the
    // completion source (provider).
    public final Object uid;
    public final Object completion;
    public final Object nameOfMethod;
    public final Object provider;


    /* -----------------------------------------------------------
     * Kind 0: user written → save login_provider_id
     * ---------------------------------------------------------- */
    public FirebaseTaskListener(
            AuthProvider loginProviderId,
            String uid,
            Function1 completion
    ) {
        this.kind = 0;
        this.uid = uid;
        this.provider = loginProviderId;
        this.completion = completion;
        // The method name is fixed here, so every message in this chain, including the
        // DatabaseTaskListener steps, names the same method whoever called.
        this.nameOfMethod = "addUserRolAndProviderType";
    }

    /* -----------------------------------------------------------
     * Kind 1: previous step done → delete the user node
     * ---------------------------------------------------------- */
    public FirebaseTaskListener(
            User previousUser,
            String uid,
            String nameOfMethod,
            Function1 completion
    ) {
        this.kind = 1;
        this.uid = uid;
        this.completion = completion;
        this.nameOfMethod = nameOfMethod;
        // provider holds a User here rather than an AuthProvider; only the kind 1 handler casts it
        // back.
        this.provider = previousUser;
    }

    /* -----------------------------------------------------------
     * Kind 2: run a continuation and forward its task's result
     * ---------------------------------------------------------- */
    public FirebaseTaskListener(
            Task source,
            Continuation continuation,
            TaskCompletionSource completionSource,
            CancellationTokenSource cancellationTokenSource
    ) {
        this.kind = 2;
        this.uid = source;
        this.nameOfMethod = continuation;
        this.provider = completionSource;
        this.completion = cancellationTokenSource;
    }

    /* -----------------------------------------------------------
     * Unified onComplete() dispatcher
     * ---------------------------------------------------------- */
    @SuppressWarnings("unchecked")
    @Override
    public final void onComplete(Task<Void> task) {
        switch (kind) {
            case 0:
                saveUserDataCreateAgendaUser_Complete(task);
                break;
            case 1:
                deleteUserDataFromUsersNode_Complete(task);
                break;
            default:
                // Kind 2 ignores the task passed to onComplete and uses the stored source task
                // instead.
                forwardContinuationResult();
                break;
        }
    }

    /* ===========================================================
     * KIND 0 — write login_provider_id, then the user role
     * =========================================================== */
    private void saveUserDataCreateAgendaUser_Complete(Task<Void> task) {
        String uid = (String) this.uid;
        AuthProvider loginProviderId = (AuthProvider) provider;
        Function1 completion = (Function1) this.completion;
        String nameOfMethod = (String) this.nameOfMethod;

        if (task.isSuccessful()) {

            // Runs only after the previous write succeeded. The three-argument
            // DatabaseTaskListener is kind 0, so it next writes users/uid/roles/user and reports
            // the combined result.
            FirebaseDatabase.getInstance()
                    .getReference("users")
                    .child(uid)
                    .child("login_provider_id")
                    .setValue(loginProviderId.providerId)
                    .addOnCompleteListener(
                            new DatabaseTaskListener(
                                    uid,
                                    nameOfMethod,
                                    completion
                            )
                    );

        } else {

            // Failure ends the chain with code 3, and neither the login provider id write nor the
            // role write starts.
            completion.invoke(
                    new LogEntry(
                            3,
                            "Error, por favor contacta por Instagram con @salonapp o por correo a equipo@salon.example gracias \uD83D\uDE0A",
                            "\uD83D\uDCC4 FirebaseDatabaseUtil " +
                                    nameOfMethod +
                                    ":error \u274C->-> No se han insertado login_provider_id en usuario con uid: " +
                                    uid
                    )
            );
        }
    }


    /* ===========================================================
     * KIND 1 — delete the user node
     * =========================================================== */
    private void deleteUserDataFromUsersNode_Complete(Task<Void> task) {
        String uid = (String) this.uid;
        Function1 completion = (Function1) this.completion;
        String nameOfMethod = (String) this.nameOfMethod;
        User user = (User) provider;

        if (task.isSuccessful()) {

            // Writing null removes users/uid and all of its children. This starts only when the
            // earlier step succeeded.
            FirebaseDatabase.getInstance()
                    .getReference("users")
                    .child(uid)
                    .setValue(null)
                    .addOnCompleteListener(
                            new UserDeleteListener(
                                    user,
                                    uid,
                                    nameOfMethod,
                                    completion
                            )
                    );

        } else {

            String nameOfMethodC = "FirebaseDatabaseUtil";
            Exception taskException = task.getException();

            // When the task holds no exception, string concatenation renders the null as the text
            // null at the end of the details.
            String errorDetails =
                    "\uD83D\uDCC4 " +
                            nameOfMethodC + " " + nameOfMethod +
                            ":error \u274C -> error  Error al borrar informaci\u00f3n del usuario: " +
                            uid +
                            "  -> Error: " +
                            (taskException != null ? taskException.getMessage() : null);

            completion.invoke(
                    new LogEntry(
                            3,
                            "\u26A0\uFE0F Error al borrar usuario",
                            errorDetails
                    )
            );
        }
    }

    /* ===========================================================
     * KIND 2 — run the continuation and mirror its task into the
     * completion source
     * =========================================================== */
    private void forwardContinuationResult() {
        Task source = (Task) this.uid;
        Continuation continuation = (Continuation) this.nameOfMethod;
        TaskCompletionSource completionSource = (TaskCompletionSource) provider;
        CancellationTokenSource cancellationTokenSource = (CancellationTokenSource) this.completion;

        Task continuationTask;
        Exception failure;
        try {
            // continuation.then runs synchronously on the thread that delivers this callback. Its
            // exceptions fail the completion source instead of propagating.
            continuationTask = (Task) continuation.then(source);
        } catch (RuntimeExecutionException e) {
            failure = e;
            // A RuntimeExecutionException wraps a task failure read inside the continuation, so
            // unwrapping it fails the completion source with that underlying exception. A cause
            // that is not an Exception keeps the wrapper.
            if (failure.getCause() instanceof Exception) {
                failure = (Exception) failure.getCause();
            }
            completionSource.setException(failure);
            return;
        } catch (Exception e) {
            failure = e;
            completionSource.setException(failure);
            return;
        }
        // If the completion source was already completed elsewhere, nothing more is done, since
        // setting a TaskCompletionSource twice throws.
        if (completionSource.getTask().isComplete()) {
            return;
        }
        if (continuationTask != null) {
            // Success and failure of the returned task are copied into the completion source.
            // Cancellation only cancels the token source and does not set the completion source
            // here.
            continuationTask.addOnSuccessListener(completionSource::setResult);
            continuationTask.addOnFailureListener(completionSource::setException);
            continuationTask.addOnCanceledListener(cancellationTokenSource::cancel);
            return;
        }
        // A continuation that returns no task fails the completion source with
        // NullPointerException rather than leaving it pending.
        failure = new NullPointerException("Continuation returned null");
        completionSource.setException(failure);
    }
}
