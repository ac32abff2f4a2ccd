/*
 * Handles the completion of one appointment-deletion task inside a batch whose tasks all share one
 * counter, and reports through completion. A successful task increments contadorPeticiones, and
 * only the success that brings it to entries.size() sends a code 1 LogEntry. A failed task reports
 * code 3 straight away and leaves the counter alone. Every listener in a batch must receive the
 * same IntRef for the total to add up.
 */
package app.firebase;

import app.agenda.SharedHelpers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Map;

import app.booking.Appointment2;
import app.booking.LogEntry;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class AppointmentDeleteListener implements OnCompleteListener {

    public final Map entries;

    public final String uid;

    public final Appointment2 citaUser;

    public final String nameOfMethod;

    public final Function1 completion;
    public final Ref.IntRef contadorPeticiones;

    @Override
    public final void onComplete(Task task) {
        LogEntry logEntry;
        if (task.isSuccessful()) {
            contadorPeticiones.element++;
            // With 3 entries, the third success sends the entry. If one of the three tasks fails,
            // the counter stops at 2 and no success entry is ever sent, so only the code 3 entry
            // reaches completion.
            if (contadorPeticiones.element == entries.size()) {
                String message = "\ud83d\udcc4 FirebaseDatabaseUtil" + ' ' + nameOfMethod + ":successful \ud83d\udc4d \u00c9xito al borrar citas.";
                logEntry = new LogEntry(1, "\ud83d\udc4d Citas borradas correctamente", message);
                completion.invoke(logEntry);
            }
        } else {
            StringBuilder builder = SharedHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', nameOfMethod, ":error \u274c Error al borrar cita :: ");
            builder.append(citaUser.id).append(" dentro de users: ").append(uid).append("-> Error: ");
            Exception exception = task.getException();
            String errorMessage;
            if (exception != null) {
                errorMessage = exception.getMessage();
            } else {
                errorMessage = null;
            }
            // When the task has no exception, StringBuilder.append adds the text "null" after
            // "Error: ".
            logEntry = new LogEntry(3, null, builder.append(errorMessage).toString());
            completion.invoke(logEntry);
        }

    }

    public AppointmentDeleteListener(Appointment2 citaUser, String nameOfMethod, String uid, Map entries, Function1 completion, Ref.IntRef contadorPeticiones) {
        super();
        this.contadorPeticiones = contadorPeticiones;
        this.entries = entries;
        this.completion = completion;
        this.nameOfMethod = nameOfMethod;
        this.citaUser = citaUser;
        this.uid = uid;
    }
}
