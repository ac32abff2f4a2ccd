/*
 * Turns a Realtime Database snapshot of businesses into a name-sorted list of BusinessEntry
 * objects for onResult. Each child whose value is itself a map becomes one entry, keyed by its
 * child key; other children are skipped. Absent data reports code 5, a non-map root reports code
 * 4, and cancellation reports code 3 with the error message.
 */
package app.firebase;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.booking.ResultLog;
import app.business.BusinessEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class BusinessInfoCallback implements ValueEventListener {
    /**
     * Caller-supplied list; entries are appended to it, so any earlier contents also appear in the
     * sorted result.
     */
    public final List<BusinessEntry> businesses;
    public final Function1<ResultLog, Unit> onResult;

    @Override 
    public final void onDataChange(DataSnapshot snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        if (!snapshot.exists()) {
            this.onResult.invoke(new ResultLog(null, 5, "\ud83d\ude4b\ud83c\udffb\u200d\u2642\ufe0f Actualmente no hay barber\u00edas disponibles", "fetchBusinessBasicInfo:notExist \u26a0\ufe0f"));
            return;
        }
        Object value = snapshot.getValue();
        Map map = value instanceof Map ? (Map) value : null;
        if (map == null) {
            this.onResult.invoke(new ResultLog(null, 4, "Error al procesar los datos", "fetchBusinessBasicInfo:dataCorrupted \u274c"));
            return;
        }
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Child keys are cast to String, which Realtime Database keys are.
            String key = (String) entry.getKey();
            Object entryValue = entry.getValue();
            // Non-map children, such as a bare string value, are ignored rather than failing the
            // whole load.
            Map businessData = entryValue instanceof Map ? (Map) entryValue : null;
            if (businessData != null) {
                this.businesses.add(new BusinessEntry(key, businessData));
            }
        }
        // sortedWith returns a new list ordered by name and leaves businesses in insertion order;
        // an empty map yields an empty list, which is still reported with code 1.
        List sorted = CollectionsKt.sortedWith(this.businesses, new BusinessKeyComparator());
        this.onResult.invoke(new ResultLog(sorted, 1, "Descarga de datos exitosa", "fetchBusinessBasicInfo:successful \ud83d\udc4d"));
    }

    @Override 
    public final void onCancelled(DatabaseError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.onResult.invoke(new ResultLog(null, 3, "Error al obtener los datos: " + error.getMessage(), "fetchBusinessBasicInfo:error \u274c"));
    }

    public BusinessInfoCallback(Function1 onResult, ArrayList<BusinessEntry> businesses) {
        this.onResult = onResult;
        this.businesses = businesses;
    }
}
