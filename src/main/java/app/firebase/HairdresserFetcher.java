/*
 * Handles the first step of a hairdresser lookup, the read of users/<uid>. When the record exists
 * and is a map, it starts a single-value read of hairdressers/<uid>. It hands that read the user
 * map and the same onResult through HairdresserDataListener, which reports the final result.
 * Otherwise it reports code 5 for a missing record, code 4 for a non-map value through
 * MiscHelpers, or code 3 on cancellation.
 */
package app.firebase;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.agenda.MiscHelpers;
import app.agenda.SharedHelpers;
import app.booking.ResultLog;

import java.util.Map;

public final class HairdresserFetcher implements ValueEventListener {
    /**
     * The uid is used in both database paths and in the notExist log text.
     */
    public final String hairdresserId;
    public final Function1<ResultLog, Unit> onResult;

    @Override 
    public final void onDataChange(DataSnapshot dataSnapshot) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        if (!dataSnapshot.exists()) {
            this.onResult.invoke(new ResultLog(null, 5, "\u2639\ufe0f No se encuentra el usuario.\nError, por favor contacta por Instagram con @demosalon o por correo a equipo@demosalon.example gracias \ud83d\ude0a", SharedHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', "fetchHairdresser", ":notExist \u26a0\ufe0f no existe usuario con uid: ").append(this.hairdresserId).toString()));
            return;
        }
        Object value = dataSnapshot.getValue();
        Map map = value instanceof Map ? (Map) value : null;
        if (map == null) {
            // Unlike the other branches, this result is sent through MiscHelpers.emitValueEvent,
            // with onResult passed as the target.
            MiscHelpers.emitValueEvent(null, 4, "Error, por favor contacta por Instagram con @demosalon o por correo a equipo@demosalon.example gracias \ud83d\ude0a", "\ud83d\udcc4 FirebaseDatabaseUtil fetchHairdresser:dataCorrupted \u274c\ufe0f datos corruptos.", this.onResult);
            return;
        }
        // Nothing is reported here on success; onResult is invoked later by
        // HairdresserDataListener, so the success path still produces one answer, coming from the
        // second read.
        FirebaseDatabase.getInstance().getReference("hairdressers").child(this.hairdresserId).addListenerForSingleValueEvent(new HairdresserDataListener(this.onResult, "fetchHairdresser", this.hairdresserId, map));
    }

    @Override 
    public final void onCancelled(DatabaseError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.onResult.invoke(new ResultLog(null, 3, "Error, por favor contacta por Instagram con @demosalon o por correo a equipo@demosalon.example gracias \ud83d\ude0a", SharedHelpers.concatWithChar("\ud83d\udcc4 FirebaseDatabaseUtil", ' ', "fetchHairdresser", ":error \u274c Error: ").append(error.getMessage()).toString()));
    }

    public HairdresserFetcher(String hairdresserId, Function1 onResult) {
        this.onResult = onResult;
        this.hairdresserId = hairdresserId;
    }
}
