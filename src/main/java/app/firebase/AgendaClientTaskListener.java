package app.firebase;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.agenda.SharedHelpers;
import app.booking.LogEntry;
import app.booking.SimpleLog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import java.io.Serializable;
import java.util.Map;

/**
 * {@link OnCompleteListener} that continues Database work for a hairdresser's clients:
 * kind 0 adds a client (user) to a hairdresser's agenda, kind 1 deletes the
 * hairdresser's clients node.
 */
public final class AgendaClientTaskListener implements OnCompleteListener<Void> {

    /**
     * Only 0 is handled specially. The constructors set 0 or 1, and every other value takes the
     * delete branch.
     */
    public final int kind;

    public final String uidHairdresser;
    public final String idAgenda;
    /**
     * The types vary by kind. For kind 0, uidUser is a String and extra is the method name. For
     * kind 1, uidUser is a Ref.IntRef counter and extra is a Map.
     */
    public final Serializable uidUser;
    public final Function1 completion;
    public final Object extra;

    @Override
    public final void onComplete(Task<Void> task) {
        switch (kind) {
            case 0:

                AgendaClientTaskListener_onComplete(task);
                return;
            default:

                AgendaClientTaskListener_onComplete2(task);
        }

    }

    public AgendaClientTaskListener(
            String uidHairdresser,
            String idAgenda,
            String uidUser,
            Function1 completion
    ) {
        this.kind = 0;
        this.uidHairdresser = uidHairdresser;
        this.idAgenda = idAgenda;
        this.uidUser = uidUser;
        this.completion = completion;
        // Kind 0 always reports under this fixed method name.
        this.extra = "addClientToAgendaHairdresser";
    }

    /**
     * In kind 1 the idAgenda slot carries the method name and uidHairdresser carries the uid whose
     * clients node is deleted.
     */
    public AgendaClientTaskListener(
            String uidHairdresser,
            Function1 completion,
            String idAgenda,
            Ref.IntRef uidUser,
            Map extra
    ) {
        this.kind = 1;
        this.uidHairdresser = uidHairdresser;
        this.completion = completion;
        this.idAgenda = idAgenda;
        this.uidUser = uidUser;
        this.extra = extra;
    }

    /**
     * Called when the preceding Database write completes.
     * <p>
     * On success:
     * - Builds the client entry for the agenda:
     * {@code InformationNotificationStatus = true}
     * {@code last_reservation_timestamp = ServerValue.TIMESTAMP}
     * - Updates agendas/uidHairdresser/idAgenda/clients/uidUser with it and
     * chains a listener that reports the result.
     * <p>
     * On failure:
     * - Wraps the {@link Task} exception into a failure {@link SimpleLog}
     * and sends it to the callback immediately.
     *
     * @param task The completed Database write operation.
     */
    private void AgendaClientTaskListener_onComplete(Task task) {
        String uidHairdresser = this.uidHairdresser;
        String idAgenda = this.idAgenda;
        String uidUser = (String) this.uidUser;
        Function1 completion = this.completion;
        String nameOfMethod = (String) extra;
        Intrinsics.checkNotNullParameter(uidHairdresser, "$uidHairdresser");
        Intrinsics.checkNotNullParameter(idAgenda, "$idAgenda");
        Intrinsics.checkNotNullParameter(uidUser, "$uidUser");
        Intrinsics.checkNotNullParameter(completion, "$completion");
        Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
        Intrinsics.checkNotNullParameter(task, "task");

        if (task.isSuccessful()) {
            // Map para meter datos en agenda y cliente
            Map clientPostProperties = MapsKt.mapOf(
                    new Pair<>("InformationNotificationStatus", Boolean.TRUE),
                    new Pair<>("last_reservation_timestamp", ServerValue.TIMESTAMP)
            );

            // añadir usuario a su agenda
            DatabaseReference myRefAddUserToAgenda = FirebaseDatabase.getInstance()
                    .getReference("agendas")
                    .child(uidHairdresser)
                    .child(idAgenda)
                    .child("clients")
                    .child(uidUser);
            // This listener does not invoke completion on success. The TaskCompletionHandler
            // (kind 4) reports the update result.
            myRefAddUserToAgenda.updateChildren(clientPostProperties)
                    .addOnCompleteListener(
                            new TaskCompletionHandler(
                                    completion,
                                    nameOfMethod,
                                    4
                            )
                    );
        } else {
            // The exception object itself is appended, so a missing exception reads as "null".
            completion.invoke(
                    // task has failed, print a failure message
                    new SimpleLog(
                            3,
                            SharedHelpers.concatWithChar("\uD83D\uDCC4 " +
                                            "FirebaseDatabaseUtil",
                                    ' ',
                                    nameOfMethod,
                                    ":error -> Error: "
                            ).append(task.getException()).toString()
                    )
            );
        }
    }

    private void AgendaClientTaskListener_onComplete2(Task task) {
        String uid = this.uidHairdresser;
        Function1 completion = this.completion;
        String nameOfMethod = this.idAgenda;
        Ref.IntRef contadorPeticiones = (Ref.IntRef) this.uidUser;
        Map dataName = (Map) extra;
        Intrinsics.checkNotNullParameter(uid, "$uid");
        Intrinsics.checkNotNullParameter(completion, "$completion");
        Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
        Intrinsics.checkNotNullParameter(contadorPeticiones, "$contadorPeticiones");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            // Writing null removes clientsOfHairdresser/uid. The counter and dataName move on to
            // UserDeleteListener.
            DatabaseReference myRefDeleteUser = FirebaseDatabase.getInstance().getReference("clientsOfHairdresser").child(uid);

            myRefDeleteUser.setValue(null).addOnCompleteListener(
                    new UserDeleteListener(
                            contadorPeticiones,
                            dataName,
                            completion,
                            nameOfMethod
                    )
            );
        } else {
            Throwable exception = task.getException();
            // Kind 1 failures carry no user-facing message, only the details with the exception
            // message or "null".
            completion.invoke(
                    new LogEntry(
                            3,
                            null,
                            (SharedHelpers.concatWithChar("\uD83D\uDCC4 " +
                                            "FirebaseDatabaseUtil",
                                    ' ',
                                    nameOfMethod,
                                    ":error \u274C  al eliminar -> Error: "
                            ).append((exception != null ? exception.getMessage() : null)).toString())
                    )
            );
        }
    }
}
