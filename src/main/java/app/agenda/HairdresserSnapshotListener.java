/*
 * Second step of the hairdresser load. It receives the snapshot of the salon's visible
 * hairdressers, keeps the collected ids that appear among its keys, and starts one profile read
 * per kept id. All reads share one HairdresserFetchCallback with a fresh counter, which reports
 * the profile list once every kept id has answered. A missing node, a non-map value, no matching
 * ids or a cancelled read each end the chain with a single ResultLog to the callback.
 */
package app.agenda;

import app.appointments.AppUtils;
import app.booking.ResultLog;
import app.booking.UserProfile2;
import app.firebase.HairdresserFetcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.ArrayList;
import java.util.Map;

/**
 * La operación recibe la lista de peluqueros, comprueba cuales
 * son visible y descarga los datos completi de cada barbero.
 */
public final class HairdresserSnapshotListener implements ValueEventListener {

    public final Function1<ResultLog, Unit> callback;
    public final String operation;
    public final ObjectRef<ArrayList<String>> hairdresserIds;
    public final ObjectRef<ArrayList<String>> visibleIds;
    public final ObjectRef<ArrayList<UserProfile2>> appointments;

    public HairdresserSnapshotListener(
            Function1<? super ResultLog, Unit> callback,
            String operation,
            ObjectRef<ArrayList<String>> hairdresserIds,
            ObjectRef<ArrayList<String>> visibleIds,
            ObjectRef<ArrayList<UserProfile2>> appointments) {
        super();
        // Unchecked cast that narrows the wildcard so invoke can take a ResultLog directly.
        this.callback = (Function1<ResultLog, Unit>) callback;
        this.operation = operation;
        this.hairdresserIds = hairdresserIds;
        this.visibleIds = visibleIds;
        this.appointments = appointments;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        if (snapshot.exists()) {
            Object data = snapshot.getValue();
            // Firebase returns a node with children as a Map keyed by child name, here the
            // hairdresser uids. Any other value is reported as code 4.
            Map map = (data instanceof Map) ? (Map) data : null;
            if (map == null) {
                this.callback.invoke(new ResultLog(
                        null, 4, null,
                        new StringBuilder("\uD83D\uDCC4 FirebaseDatabaseUtil").append(' ').append(this.operation).append(":dataCorrupted \u274C\uFE0F datos corruptos.").toString()
                ));
            } else {
                // distinct removes repeated ids first, so each hairdresser is added once and the
                // counter's target equals the number of reads. For example, ids [a, b, a] with map
                // keys {a, c} leave visibleIds as [a].
                for (String uid : CollectionsKt.distinct(hairdresserIds.element)) {
                    if (map.containsKey(uid)) visibleIds.element.add(uid);
                }
                // No overlap ends with code 5 and a user-facing message, as when the node is
                // missing.
                if (visibleIds.element.isEmpty())
                    this.callback.invoke(new ResultLog(
                            null, 5,
                            "\uD83D\uDE4B\uD83C\uDFFB\u200D\u2642\uFE0F Actualmente no hay barberos disponibles",
                            new StringBuilder("\uD83D\uDCC4 FirebaseDatabaseUtil").append(' ').append(this.operation).append(":notExist \u26A0\uFE0F -> no existen barberos visibles").toString()
                    ));
                else {
                    // One callback and one counter serve the whole batch. A separate instance per
                    // id would report after every single read.
                    HairdresserFetchCallback fetchCallback = new HairdresserFetchCallback(
                            this.operation, this.callback, new IntRef(), this.appointments, this.visibleIds
                    );
                    for (String uid : this.visibleIds.element) {
                        Intrinsics.checkNotNullExpressionValue(uid, "uid");
                        String uid2 = uid;
                        // A blank id skips the read but still calls the shared callback with code
                        // 6, so the counter can still reach the size of visibleIds.
                        if (AppUtils.isBlank(uid2))
                            fetchCallback.invoke(new ResultLog(
                                    null, 6,
                                    "Error, por favor contacta por Instagram con " +
                                            "@salon_demo o por correo a " +
                                            "contacto@salon.example gracias \uD83D\uDE0A",
                                    "\uD83D\uDCC4 FirebaseDatabaseUtil " +
                                            "fetchHairdresser:someParamEmpty \u274C "
                            ));
                        else FirebaseDatabase.getInstance().getReference("users").
                                child(uid2).addListenerForSingleValueEvent(
                                        new HairdresserFetcher(uid2, fetchCallback)
                                );
                    }
                }
            }
        } else this.callback.invoke(new ResultLog(
                null, 5,
                "\uD83D\uDE4B\uD83C\uDFFB\u200D\u2642\uFE0F Actualmente no hay barberos disponibles",
                new StringBuilder("\uD83D\uDCC4 FirebaseDatabaseUtil").append(' ').append(this.operation).append(":notExist \u26A0\uFE0F ").toString()
        ));
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Code 3 carries the database error message, appended after the operation name.
        this.callback.invoke(new ResultLog(
                null, 3, null,
                new StringBuilder("\uD83D\uDCC4 FirebaseDatabaseUtil").append(' ')
                        .append(this.operation).append(":Error \u274C Error: ").
                        append(error.getMessage()).toString()
        ));
    }

}
