/*
 * Finishes cancelling a user's appointment. Once the agenda removal task ends, it merges
 * dataNodoCitas into refCitaUser and reports the final outcome to completion as a LogEntry.
 * Success at both steps gives code 1 with the agenda url, uid and idCitasUser in the details. A
 * failure at either step gives code 3 through MiscHelpers.emitEvent and is also sent to
 * FirestoreUtil.reportError. Every message uses the fixed method name deleteUserAppointment,
 * whichever caller started the work.
 */
package app.firebase;

import com.google.firebase.database.DatabaseReference;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.agenda.MiscHelpers;
import app.booking.LogEntry;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import java.util.Map;

/**
 * Runs after the appointment at {@code urlRefAgenda} was removed.
 *
 * <p>On success it updates {@code refCitaUser} with {@code dataNodoCitas} and continues
 * with a listener that reports the result; on failure it reports the error through
 * {@code completion} and {@link FirestoreUtil#reportError}.</p>
 */
public final class DeleteAppointmentListener implements OnCompleteListener<Void> {

    /**
     * Receives dataNodoCitas through updateChildren, which merges the given keys into the node and
     * removes any key mapped to null.
     */
    public final DatabaseReference refCitaUser;
    public final Map dataNodoCitas;
    public final String urlRefAgenda;
    public final Function1 completion;
    public final String uid;
    /**
     * Appears only in message text, next to uid.
     */
    public final String idCitasUser;


    public DeleteAppointmentListener(DatabaseReference refCitaUser,
                                     Map dataNodoCitas,
                                     String urlRefAgenda,
                                     Function1 completion,
                                     String uid,
                                     String idCitasUser) {

        this.refCitaUser = refCitaUser;
        this.dataNodoCitas = dataNodoCitas;
        this.urlRefAgenda = urlRefAgenda;
        this.completion = completion;
        this.uid = uid;
        this.idCitasUser = idCitasUser;

    }

    @Override
    public final void onComplete(Task<Void> task) {
        // All captured fields must be non-null; a null throws here, before any database work
        // starts.
        Intrinsics.checkNotNullParameter(refCitaUser, "$refCitaUser");
        Intrinsics.checkNotNullParameter(dataNodoCitas, "$dataNodoCitas");
        Intrinsics.checkNotNullParameter(urlRefAgenda, "$urlRefAgenda");
        Intrinsics.checkNotNullParameter(completion, "$completion");
        Intrinsics.checkNotNullParameter(uid, "$uid");
        Intrinsics.checkNotNullParameter(idCitasUser, "$idCitasUser");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            // The update starts only after the agenda removal succeeded, so this listener leaves
            // the citas node untouched when that step fails.
            refCitaUser
                    .updateChildren(dataNodoCitas)
                    .addOnCompleteListener(updateTask -> {
                        String methodName = "deleteUserAppointment";
                        if (updateTask.isSuccessful()) {
                            completion.invoke(new LogEntry(1, "Cita cancelada correctamente \ud83d\udc4d", "\ud83d\udcc4 FirebaseDatabaseUtil " + methodName + ":successful \ud83d\udc4d  \u00c9xito al borrar cita dentro de agenda con url: " + urlRefAgenda + " y dentro del nodo 'citas' del user con id: " + uid + " e id de la cita: " + idCitasUser));
                        } else {
                            String message = "\ud83d\udcc4 FirebaseDatabaseUtil" + ' ' + methodName + ":error \u274c -> Error al borrar cita del nodo 'citas' del usuario con uid: " + uid + "  e id de la cita: " + idCitasUser;
                            // An update failure is reported to the caller first and then to
                            // reportError, using the same details text for both.
                            MiscHelpers.emitEvent(3, "Se ha producido un error\nPor favor contacte por Instagram con @exampleteam o por correo a equipo@soporte.example gracias.", message, completion);
                            FirestoreUtil.reportError(uid, "\ud83d\udcc4 FirebaseDatabaseUtil", methodName, message);
                        }
                    });
        } else {
            // These details carry the agenda url but not the task's exception.
            String errorDetails = new StringBuilder().append('"')
                    .append("\uD83D\uDCC4 FirebaseDatabaseUtil").append(' ').append("deleteUserAppointment")
                    .append(":error \u274C -> Error al borrar cita de la url: ").append(urlRefAgenda).append(' ').toString();
            MiscHelpers.emitEvent(3,
                    "Se ha producido un error\nPor favor contacte por Instagram con @salonapp o por correo a equipo@salon.example gracias.",
                    errorDetails, completion);
            FirestoreUtil.reportError(uid, "\uD83D\uDCC4 FirebaseDatabaseUtil", "deleteUserAppointment", errorDetails);
        }
    }

}
