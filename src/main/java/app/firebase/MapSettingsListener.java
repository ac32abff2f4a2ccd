package app.firebase;

import android.util.Log;
import app.booking.MapPosition;
import h0.a3_2;
import java.util.Map;

public final class MapSettingsListener implements qb.s_2 {
    public final pf.l_2<MapPosition, ff.l_2> callback;

    public MapSettingsListener(MapSettingsCompletion completion) {
        this.callback = completion;
    }

    @Override // qb.s_2
    public final void a(a3_2 dataSnapshot) {
        Map map;
        qf.j_2.f(dataSnapshot, "dataSnapshot");
        // A missing node yields a default MapPosition. An existing node whose value is not a map
        // returns without calling the callback.
        if (dataSnapshot.h()) {
            Object value = dataSnapshot.j();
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

    @Override // qb.s_2
    public final void c(qb.a_2 databaseError) {
        qf.j_2.f(databaseError, "error");
        // A read failure is only logged as a warning, and the callback is not called.
        Log.w("\ud83d\udcc4 FirebaseDatabaseUtil", "fetchMapSettings - Failed to read value", databaseError.c());
    }
}
