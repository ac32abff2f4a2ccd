package app.firebase;

import app.booking.ResultLog;
import app.business.BusinessEntry;
import h0.a3_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Handles the business-list read. It reports notExist, dataCorrupted, success or the database
 * error, each exactly once, through onResult.
 */
public final class BusinessInfoCallback implements qb.s_2 {
    public final List<BusinessEntry> businesses;
    public final pf.l_2<ResultLog, ff.l_2> onResult;

    @Override // qb.s_2
    public final void a(a3_2 snapshot) {
        qf.j_2.f(snapshot, "snapshot");
        if (!snapshot.h()) {
            this.onResult.invoke(new ResultLog(null, 5, "\ud83d\ude4b\ud83c\udffb\u200d\u2642\ufe0f Actualmente no hay barber\u00edas disponibles", "fetchBusinessBasicInfo:notExist \u26a0\ufe0f"));
            return;
        }
        Object value = snapshot.j();
        Map map = value instanceof Map ? (Map) value : null;
        if (map == null) {
            this.onResult.invoke(new ResultLog(null, 4, "Error al procesar los datos", "fetchBusinessBasicInfo:dataCorrupted \u274c"));
            return;
        }
        // Children whose value is not a map are skipped silently. Entries are appended to the
        // caller's list, which is never cleared here, so a reused list keeps its earlier entries.
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            Object entryValue = entry.getValue();
            Map businessData = entryValue instanceof Map ? (Map) entryValue : null;
            if (businessData != null) {
                this.businesses.add(new BusinessEntry(key, businessData));
            }
        }
        // The list is sorted by BusinessKeyComparator before it is reported.
        List sorted = gf.p_2.A1(this.businesses, new BusinessKeyComparator());
        this.onResult.invoke(new ResultLog(sorted, 1, "Descarga de datos exitosa", "fetchBusinessBasicInfo:successful \ud83d\udc4d"));
    }

    @Override // qb.s_2
    public final void c(qb.a_2 error) {
        qf.j_2.f(error, "error");
        this.onResult.invoke(new ResultLog(null, 3, "Error al obtener los datos: " + error.b, "fetchBusinessBasicInfo:error \u274c"));
    }

    public BusinessInfoCallback(pf.l_2 onResult, ArrayList<BusinessEntry> businesses) {
        this.onResult = onResult;
        this.businesses = businesses;
    }
}
