package app.firebase;

import com.google.firebase.database.FirebaseDatabase;

import com.google.firebase.database.DatabaseReference;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.agenda.SharedHelpers;
import app.appointments.AppUtils;
import app.booking.Appointment2;
import app.booking.LogEntry;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import java.util.Map;

/**
 * Listener executed after an appointment has been removed from the agenda.
 * <p>
 * If that step succeeded and the appointment has an id, it deletes the
 * appointment from the user's citas node and continues with an
 * {@link AppointmentDeleteListener}. On failure it reports the error.
 */
public final class CitaDeleteListener implements OnCompleteListener<Void> {

    public final Appointment2 citaUser;
    public final Function1 completion;
    public final String nameOfMethod;
    public final Ref.IntRef contadorPeticiones;
    public final Map dataNodoCitas;
    public final String uid;

    public CitaDeleteListener(Appointment2 citaUser,
                              String uid,
                              String nameOfMethod,
                              Map dataNodoCitas,
                              Function1 completion,
                              Ref.IntRef contadorPeticiones) {
        this.citaUser = citaUser;
        this.uid = uid;
        this.completion = completion;
        this.nameOfMethod = nameOfMethod;
        this.contadorPeticiones = contadorPeticiones;
        this.dataNodoCitas = dataNodoCitas;
    }

    /**
     * Called when the removal from the agenda finishes.
     * <p>
     * If successful and the appointment id is not blank, this method:
     * - Removes {@code citas/uid/citaUser.id}
     * - Attaches an {@link AppointmentDeleteListener} to continue the workflow.
     * <p>
     * On failure, reports the error via completion.
     *
     * @param task The result of the previous deletion operation.
     */

    @Override
    public final void onComplete(Task<Void> task) {
        Intrinsics.checkNotNullParameter(citaUser, "$citaUser");
        Intrinsics.checkNotNullParameter(uid, "$uid");
        Intrinsics.checkNotNullParameter(completion, "$completion");
        Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
        Intrinsics.checkNotNullParameter(contadorPeticiones, "$contadorPeticiones");
        Intrinsics.checkNotNullParameter(task, "task");

        if (task.isSuccessful()) {
            if (!AppUtils.isBlank(citaUser.id)) {
                // eliminar la cita de nodo citas
                DatabaseReference reference = FirebaseDatabase.getInstance()
                        .getReference("citas")
                        .child(uid)
                        .child(citaUser.id);

                reference.setValue(null).addOnCompleteListener(
                        new AppointmentDeleteListener(
                                citaUser,
                                nameOfMethod,
                                uid,
                                dataNodoCitas,
                                completion,
                                contadorPeticiones
                        )
                );

            } else {
                // La cita no tiene id, se informa el error
                this.completion.invoke(
                        new LogEntry(
                                3,
                                null,
                                (SharedHelpers.concatWithChar("\uD83D\uDCC4 FirebaseDatabaseUtil",
                                                ' ',
                                                nameOfMethod,
                                                ":error \u274C Cita sin id, no se puede borrar del nodo citas: "
                                        ).append(citaUser.url).toString())
                        )
                );
            }
        } else {
            // Task failed with an exception, report the error
            Throwable exception = task.getException();
            this.completion.invoke(
                    new LogEntry(
                            3,
                            null,
                            (SharedHelpers.concatWithChar("\uD83D\uDCC4 FirebaseDatabaseUtil",
                                            ' ',
                                            nameOfMethod,
                                            ":error \u274C Error al borrar cita dentro de agenda: "
                                    ).append(citaUser.url).append(" -> Error: ")
                                    .append((exception != null ? exception.getMessage() : null)).toString())
                    )
            );
        }
    }
}
