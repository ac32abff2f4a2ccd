package app.firebase;

import app.agenda.MiscHelpers;
import app.callbacks.MultiTaskCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import java.util.Map;

/**
 * Runs after the appointment at {@code urlRefAgenda} was removed.
 *
 * <p>On success it updates {@code refCitaUser} with {@code dataNodoCitas} and continues
 * with a {@link MultiTaskCompleteListener}; on failure it reports the error through
 * {@code completion} and {@link FirestoreUtil#reportError}.</p>
 */
public final class DeleteAppointmentListener implements OnCompleteListener {

    public final qb.f refCitaUser;
    public final Map dataNodoCitas;
    public final String urlRefAgenda;
    public final pf.l_2 completion;
    public final String uid;
    public final String idCitasUser;


    public DeleteAppointmentListener(qb.f refCitaUser,
                                     Map dataNodoCitas,
                                     String urlRefAgenda,
                                     pf.l_2 completion,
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
    public final void onComplete(Task task) {
        // Every captured value and the task are checked before any of them is used.
        qf.j_2.f(refCitaUser, "$refCitaUser");
        qf.j_2.f(dataNodoCitas, "$dataNodoCitas");
        qf.j_2.f(urlRefAgenda, "$urlRefAgenda");
        qf.j_2.f(completion, "$completion");
        qf.j_2.f(uid, "$uid");
        qf.j_2.f(idCitasUser, "$idCitasUser");
        qf.j_2.f(task, "task");
        if (task.isSuccessful()) {
            // The user's citas data is updated only after the agenda removal succeeded. The
            // multi-task listener carries urlRefAgenda, uid and idCitasUser for the next step.
            refCitaUser
                    .o(dataNodoCitas)
                    .addOnCompleteListener(new MultiTaskCompleteListener(urlRefAgenda, uid, idCitasUser, completion));
        } else {
            // The details name the failing agenda url but not the task's exception.
            String errorDetails = androidx.appcompat.widget.c0_2.i(new StringBuilder().append('"')
                    .append("\uD83D\uDCC4 FirebaseDatabaseUtil").append(' ').append("deleteUserAppointment")
                    .append(":error \u274C -> Error al borrar cita de la url: "), urlRefAgenda, ' ');
            // The user sees a severity 3 entry first, and then the same details are reported
            // remotely under the uid.
            MiscHelpers.emitLogEntry(3,
                    "Se ha producido un error\nPor favor contacte por Instagram con @salonapp o por correo a equipo@salon.example gracias.",
                    errorDetails, completion);
            FirestoreUtil.reportError(uid, "\uD83D\uDCC4 FirebaseDatabaseUtil", "deleteUserAppointment", errorDetails);
        }
    }

}
