/*
 * Reads a one-shot database value and turns it into a MapPosition for the callback. A stored map
 * becomes MapPosition(map), and an absent node gives the default MapPosition(). A cancelled read
 * is only logged.
 */
package app.firebase;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;
import app.booking.MapPosition;
import java.util.Map;

public final class MapSettingsListener implements ValueEventListener {
    public final Function1<MapPosition, Unit> callback;

    public MapSettingsListener(Function1 completion) {
        this.callback = completion;
    }

    @Override 
    public final void onDataChange(DataSnapshot dataSnapshot) {
        Map map;
        Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
        // When the node exists but holds something other than a Map, such as a bare string or
        // number, the method returns without calling the callback, so the caller gets no result.
        if (dataSnapshot.exists()) {
            Object value = dataSnapshot.getValue();
            if (value instanceof Map) {
                map = (Map) value;
            } else {
                map = null;
            }
            if (map == null) {
                return;
            }
            this.callback.invoke(new MapPosition(map));
            return;
        }
        this.callback.invoke(new MapPosition());
    }

    @Override 
    public final void onCancelled(DatabaseError databaseError) {
        Intrinsics.checkNotNullParameter(databaseError, "error");
        // The callback is not invoked on this path, so a caller waiting for a MapPosition gets
        // nothing after a cancelled read.
        Log.w("\ud83d\udcc4 FirebaseDatabaseUtil", "fetchMapSettings - Failed to read value", databaseError.toException());
    }
}
