/*
 * Reports the outcome of Realtime Database writes as LogEntry values passed to completion, with
 * code 1 for success and 3 for failure. The kind set at construction picks one of three handlers
 * in onComplete. Kind 0 chains one more step: after the user data write succeeds, it writes
 * users/uid/roles/user and attaches a new kind 1 listener, so the caller gets one final report for
 * the pair of writes. The appointment handler also logs a failure and sends it to
 * FirestoreUtil.reportError before reporting.
 */
package app.firebase;

import com.google.firebase.database.FirebaseDatabase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;
import app.booking.LogEntry;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion listener for Realtime Database writes that reports the outcome as a
 * {@link LogEntry} through {@code completion}.
 * <p>
 * {@code kind} selects the step:
 * <ul>
 *   <li>0: user data written; on success writes the "user" role and chains a kind 1 listener.</li>
 *   <li>1: role written; reports success or failure.</li>
 *   <li>any other value: appointment written to the citas node; reports success or failure.</li>
 * </ul>
 */
public final class DatabaseTaskListener implements OnCompleteListener<Void> {

    /**
     * Set at construction: the three-argument constructor fixes 0 and the four-argument one takes
     * it from the caller. Any value other than 0 and 1 reaches onAppointmentSaved.
     */
    public final int kind;
    public final Function1 completion;
    // For kinds 1 and 2 the two strings are swapped: uid holds the method name and nameOfMethod the uid.
    public final String uid;
    public final String nameOfMethod;


    @Override
    public final void onComplete(Task<Void> task) {
        switch (kind) {
            case 0:
                onUserDataSaved(uid, completion, nameOfMethod, task);
                break;
            case 1:
                // onRoleSaved and onAppointmentSaved declare nameOfMethod before uid, so passing
                // the fields as uid then nameOfMethod undoes the swapped layout. For example, uid
                // holding the method name lands in the nameOfMethod parameter.
                onRoleSaved(completion, uid, nameOfMethod, task);
                break;
            default:
                onAppointmentSaved(completion, uid, nameOfMethod, task);
                break;
        }
    }

    /**
     * Kind 0 listener for the user data write; here each field holds what its name says.
     */
    public DatabaseTaskListener(
            String uid,
            String nameOfMethod,
            Function1 completion
    ) {
        this.kind = 0;
        this.completion = completion;
        this.uid = uid;
        this.nameOfMethod = nameOfMethod;
    }

    /**
     * Takes the kind from the caller; onUserDataSaved builds its kind 1 follow-up through this
     * constructor.
     */
    public DatabaseTaskListener(
            Function1 completion,
            String uid,
            String nameOfMethod,
            int i) {
        kind = i;
        this.completion = completion;
        this.uid = uid;
        this.nameOfMethod = nameOfMethod;
    }

    /**
     * Handles kind 0. The role write starts only after the user data write succeeded, so on
     * failure this chain writes no role.
     */
    private static void onUserDataSaved(String uid, Function1 completion, String nameOfMethod, Task task) {
        Intrinsics.checkNotNullParameter(uid, "$uid");
        Intrinsics.checkNotNullParameter(completion, "$completion");
        Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
        Intrinsics.checkNotNullParameter(task, "task");

        if (task.isSuccessful()) {

            // The follow-up gets nameOfMethod before uid, which is the swapped layout that
            // onRoleSaved undoes, so its messages name the right method and uid.
            FirebaseDatabase.getInstance().getReference("users").child(uid).child("roles").child("user")
                    .setValue("user").addOnCompleteListener(
                            new DatabaseTaskListener(completion, nameOfMethod, uid, 1)
                    );
        } else {
            // Failure stops the chain here: completion gets code 3 with a user-facing message and
            // details carrying nameOfMethod and uid.
            completion.invoke(
                    new LogEntry(
                            3,
                            "Error, por favor contacta por Instagram con @salonapp o por correo a equipo@salon.example gracias \uD83D\uDE0A",
                            "\uD83D\uDCC4 "
                                    + "FirebaseDatabaseUtil"
                                    + " "
                                    + nameOfMethod
                                    + ":error \u274C->-> No se han insertado login_provider_id en usuario con uid: "
                                    + uid
                    )
            );
        }
    }

    /**
     * Handles every kind other than 0 and 1: it builds one LogEntry and invokes completion once at
     * the end for either outcome.
     */
    private static void onAppointmentSaved(Function1 completion, String nameOfMethod, String uid, Task task) {
        Intrinsics.checkNotNullParameter(completion, "$completion");
        Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
        Intrinsics.checkNotNullParameter(uid, "$uid");
        Intrinsics.checkNotNullParameter(task, "task");

        LogEntry logEntry;
        if (task.isSuccessful()) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\uD83D\uDCC4 FirebaseDatabaseUtil");
            stringBuilder.append(' ');
            stringBuilder.append(nameOfMethod);
            String successMessage = ":successful \uD83D\uDC4D -> cita insertada correctamente en nodo citas.";
            stringBuilder.append(successMessage);
            logEntry = new LogEntry(1, "Cita reservada correctamente \uD83D\uDC4D", stringBuilder.toString());

        } else {

            Exception exception = task.getException();
            String errorMessage = (exception != null ? exception.getMessage() : null);
            // A missing exception and a null message both fall back to the fixed text, so the
            // details never end in the word null.
            if (errorMessage == null) {
                errorMessage = "Error desconocido";
            }


            Log.e("FirebaseError", "\uD83D\uDCC4 " + "FirebaseDatabaseUtil" + " " + nameOfMethod + ": Error al insertar cita en nodo citas. " + errorMessage);

            String errorDetails =
                    "\uD83D\uDCC4 " +
                            "FirebaseDatabaseUtil" + " " + nameOfMethod +
                            ":error \u274C\uFE0F > Error al insertar cita en nodo citas. " +
                            "Error: " +
                            errorMessage;

            // The failure is recorded with the uid before completion is invoked, so the caller
            // hears of it only after reportError has been called.
            FirestoreUtil.reportError(
                    uid,
                    "\uD83D\uDCC4 FirebaseDatabaseUtil",
                    nameOfMethod,
                    errorDetails
            );

            logEntry = new LogEntry(
                    3,
                    "Error, por favor contacta por Instagram con @salonapp o por correo a equipo@salon.example gracias \uD83D\uDE0A",
                    errorDetails
            );
        }
        completion.invoke(logEntry);
    }

    /**
     * Handles kind 1, the last step of the kind 0 chain. On success it gives no user-facing
     * message, only details.
     */
    private static void onRoleSaved(Function1 completion, String nameOfMethod, String uid, Task task) {
        Intrinsics.checkNotNullParameter(completion, "$completion");
        Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
        Intrinsics.checkNotNullParameter(uid, "$uid");
        Intrinsics.checkNotNullParameter(task, "task");
        LogEntry logEntry;
        if (task.isSuccessful()) {
            String successDetail = "\uD83D\uDCC4 FirebaseDatabaseUtil" + ' ' + nameOfMethod + ":successful \uD83D\uDC4D -> Rol de usuario guardado correctamnete.";
            logEntry = new LogEntry(1, null, successDetail);
        } else {

            String errorDetail = "\uD83D\uDCC4 " + "FirebaseDatabaseUtil" + " " + nameOfMethod + ":error  -> No se han insertado el Rol del usuario con uid: " + uid;
            logEntry = new LogEntry(3, "Error, por favor contacta por Instagram con @salonapp o por correo a equipo@salon.example gracias \uD83D\uDE0A", errorDetail);
        }
        completion.invoke(logEntry);
    }


}
