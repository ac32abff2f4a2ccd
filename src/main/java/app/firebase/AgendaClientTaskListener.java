package app.firebase;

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
public final class AgendaClientTaskListener implements OnCompleteListener {

    /**
     * Only 0 is handled specially. The constructors set 0 or 1, and every other value takes the
     * delete branch.
     */
    public final int kind;

    public final String uidHairdresser;
    public final String idAgenda;
    /**
     * The types vary by kind. For kind 0, uidUser is a String and extra is the method name. For
     * kind 1, uidUser is a qf.x_2 counter and extra is a Map.
     */
    public final Serializable uidUser;
    public final pf.l_2 completion;
    public final Object extra;

    @Override
    public final void onComplete(Task task) {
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
            pf.l_2 completion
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
            pf.l_2 completion,
            String idAgenda,
            qf.x_2 uidUser,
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
        pf.l_2 completion = this.completion;
        String nameOfMethod = (String) extra;
        qf.j_2.f(uidHairdresser, "$uidHairdresser");
        qf.j_2.f(idAgenda, "$idAgenda");
        qf.j_2.f(uidUser, "$uidUser");
        qf.j_2.f(completion, "$completion");
        qf.j_2.f(nameOfMethod, "$nameOfMethod");
        qf.j_2.f(task, "task");

        if (task.isSuccessful()) {
            // Map para meter datos en agenda y cliente
            Map clientPostProperties = gf.k_2.p1(
                    new ff.f<>("InformationNotificationStatus", Boolean.TRUE),
                    new ff.f<>("last_reservation_timestamp", qb.p_2.a)
            );

            // añadir usuario a su agenda
            qb.f myRefAddUserToAgenda = qb.h_2.a()
                    .d("agendas")
                    .j(uidHairdresser)
                    .j(idAgenda)
                    .j("clients")
                    .j(uidUser);
            // This listener does not invoke completion on success. The DatabaseResultListener
            // (kind 4) reports the update result.
            myRefAddUserToAgenda.o(clientPostProperties)
                    .addOnCompleteListener(
                            new DatabaseResultListener(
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
        pf.l_2 completion = this.completion;
        String nameOfMethod = this.idAgenda;
        qf.x_2 contadorPeticiones = (qf.x_2) this.uidUser;
        Map dataName = (Map) extra;
        qf.j_2.f(uid, "$uid");
        qf.j_2.f(completion, "$completion");
        qf.j_2.f(nameOfMethod, "$nameOfMethod");
        qf.j_2.f(contadorPeticiones, "$contadorPeticiones");
        qf.j_2.f(task, "task");
        if (task.isSuccessful()) {
            // Writing null removes clientsOfHairdresser/uid. The counter and dataName move on to
            // UserDeleteListener.
            qb.f myRefDeleteUser = qb.h_2.a().d("clientsOfHairdresser").j(uid);

            myRefDeleteUser.n(null).addOnCompleteListener(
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
