package app.firebase;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.agenda.MiscHelpers;
import app.agenda.SharedHelpers;
import app.booking.AgendaProperties;
import app.booking.ResultLog;
import java.util.Map;

/**
 * Value event listener for Firebase Realtime Database that reads the agenda
 * properties of a hairdresser.
 * It communicates results back through the callback, with a success,
 * corrupted-data, not-found or error result.
 * <p>
 * On success, it returns an {@link AgendaProperties} object built from the node key
 * and its data.
 */
public final class AgendaPropertiesListener implements ValueEventListener {

    /**
     * Receives exactly one ResultLog per read. Codes: 1 success, 3 error, 4 corrupted, 5 not
     * exist.
     */
    public final Function1<ResultLog, Unit> completion;
    public final String uid;

    /**
     * Constructor that initializes the listener with a callback and an explicit key.
     *
     * @param uid        The uid of the hairdresser whose agenda properties are read (used for logs).
     * @param completion Callback used to return the parsed result or an error.
     */
    public AgendaPropertiesListener(String uid, Function1 completion) {
        this.completion = completion;
        this.uid = uid;
    }

    /**
     * Called when the data is available.
     * Validates that the raw value is a map, builds the {@link AgendaProperties}
     * and passes it back through the callback on success.
     *
     * @param dataSnapshot The snapshot containing all stored information.
     */
    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        Function1<ResultLog, Unit> unaryCallback;
        ResultLog resultLog;
        // A node that does not exist is reported as code 5, which is distinct from corrupted data.
        if (dataSnapshot.exists()) {
            Object dataValue = dataSnapshot.getValue();
            Map map;
            // A value that is not a Map is treated as corrupted (code 4). It returns early so the
            // callback fires only once.
            if (dataValue instanceof Map) {
                map = (Map) dataValue;
            } else {
                map = null;
            }
            if (map == null) {
                MiscHelpers.emitValueEvent(null, 4, null, "\uD83D\uDCC4 FirebaseDatabaseUtil fetchPropertiesAgenda:dataCorrupted \u274C\uFE0F datos corruptos.", this.completion);
                return;
            }

            // the node key is passed along with the data
            AgendaProperties calendarProps = new AgendaProperties(String.valueOf(dataSnapshot.getKey()), map);
            unaryCallback = this.completion;
            resultLog = new ResultLog(calendarProps, 1, null, SharedHelpers.concatWithChar("\uD83D\uDCC4 FirebaseDatabaseUtil", ' ', "fetchPropertiesAgenda", ":successful \uD83D\uDC4D Descargadas correctamente propiedades de agenda del barbero con uid: ").append(this.uid).toString());
        } else {
            unaryCallback = this.completion;
            resultLog = new ResultLog(null, 5, null, SharedHelpers.concatWithChar("\uD83D\uDCC4 FirebaseDatabaseUtil", ' ', "fetchPropertiesAgenda", ":notExist \u26A0\uFE0F no existen propiedades de agenda del barbero con uid: ").append(this.uid).toString());
        }
        // Reached by both the success and not-exist branches. The corrupted case has already
        // returned.
        unaryCallback.invoke(resultLog);
    }

    /**
     * Called when the database operation fails or is canceled.
     * Wraps the Firebase error into a {@link ResultLog} and forwards it through
     * the callback as an error result.
     *
     * @param error The Firebase error describing what went wrong.
     */
    @Override
    public final void onCancelled(DatabaseError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Read failures and cancellations map to code 3, with error.getMessage() appended to the details.
        this.completion.invoke(new ResultLog(null, 3, null, SharedHelpers.concatWithChar("\uD83D\uDCC4 FirebaseDatabaseUtil", ' ', "fetchPropertiesAgenda", ":error \u274C Error: ").append(error.getMessage()).toString()));
    }
}
