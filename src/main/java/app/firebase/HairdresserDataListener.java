/*
 * Handles the second step of a hairdresser lookup: reading the hairdresser node after the matching
 * user record has loaded. On success it combines the earlier user map and this node's map into a
 * UserProfile2 and reports it with code 1. A missing node reports code 5 with the uid in the log
 * text, a non-map value reports code 4, and cancellation reports code 3. Each callback path calls
 * onResult exactly once, which the answer counting in BarberResultCollector relies on.
 */
package app.firebase;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.booking.ResultLog;
import app.booking.UserProfile2;

import java.util.Map;

public final class HairdresserDataListener implements ValueEventListener {
    /**
     * User-record map loaded by the previous step, passed unchanged into the UserProfile2.
     */
    public final Map<String, Object> hairdresserData;
    /**
     * The uid serves both as the profile id and as part of the notExist log text.
     */
    public final String hairdresserId;
    public final Function1<ResultLog, Unit> onResult;
    public final String tag;

    @Override 
    public final void onDataChange(DataSnapshot dataSnapshot) {
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        if (!dataSnapshot.exists()) {
            this.onResult.invoke(new ResultLog(null, 5, "\u2639\ufe0f No se encuentra el barbero.\nError, por favor contacta por Instagram con @demosalon o por correo a equipo@demosalon.example gracias \ud83d\ude0a", new StringBuilder("\ud83d\udcc4 FirebaseDatabaseUtil").append(' ').append(this.tag).append(":notExist \u26a0\ufe0f no existe peluquero con uid: ").append(this.hairdresserId).toString()));
            return;
        }
        Object value = dataSnapshot.getValue();
        Map map = value instanceof Map ? (Map) value : null;
        // A non-map value reports code 4 and creates no profile.
        if (map == null) {
            this.onResult.invoke(new ResultLog(null, 4, "Error, por favor contacta por Instagram con @demosalon o por correo a equipo@demosalon.example gracias \ud83d\ude0a", new StringBuilder("\ud83d\udcc4 FirebaseDatabaseUtil").append(' ').append(this.tag).append(":dataCorrupted \u274c\ufe0f datos corruptos.").toString()));
        } else {
            // The constructor's user map and this snapshot's map go into the UserProfile2
            // together.
            this.onResult.invoke(new ResultLog(new UserProfile2(this.hairdresserId, this.hairdresserData, map), 1, null, new StringBuilder("\ud83d\udcc4 FirebaseDatabaseUtil").append(' ').append(this.tag).append(":successful \ud83d\udc4d datos peluquero descargados correctamente.").toString()));
        }
    }

    @Override 
    public final void onCancelled(DatabaseError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.onResult.invoke(new ResultLog(null, 3, "Error, por favor contacta por Instagram con @demosalon o por correo a equipo@demosalon.example gracias \ud83d\ude0a", new StringBuilder("\ud83d\udcc4 FirebaseDatabaseUtil").append(' ').append(this.tag).append(":error \u274c Error: ").append(error.getMessage()).toString()));
    }

    public HairdresserDataListener(Function1<? super ResultLog, Unit> onResult, String tag, String hairdresserId, Map<String, ? extends Object> map) {
        this.onResult = (Function1<ResultLog, Unit>) onResult;
        this.tag = tag;
        this.hairdresserId = hairdresserId;
        this.hairdresserData = (Map<String, Object>) map;
    }
}
