/*
 * Builds the list of special services that one hairdresser, identified by uid, can perform from a
 * Firestore query result. Each document is parsed field by field into a Service. Only documents
 * whose time map has an entry for uid produce one, and that entry becomes the duration. Matching
 * services are appended to the caller's list, sorted by position, and reported with code 1. An
 * empty snapshot, or no matching service, reports code 5 with no data.
 */
package app.firebase;

import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.appointments.AppUtils;
import app.booking.ResultLog;
import app.booking.Service;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class SpecialServicesFetcher extends Lambda implements Function1 {
    public final ArrayList<Service> services;
    /**
     * Hairdresser uid that is looked up in each document's time map.
     */
    public final String uid;
    public final Function1<ResultLog, Unit> onResult;

    @Override // Function1
    public final Object invoke(Object obj) {
        QuerySnapshot snapshot = (QuerySnapshot) obj;
        if (snapshot.isEmpty()) {
            this.onResult.invoke(new ResultLog(null, 5, null, "FirebaseFirestoreUtil fetchPlantillaServiciosEspeciales:notExist \u26a0\ufe0f"));
        } else {
            Iterator<QueryDocumentSnapshot> it = snapshot.iterator();
            while (it.hasNext()) {
                QueryDocumentSnapshot document = it.next();
                String id = document.getId();
                Intrinsics.checkNotNullExpressionValue(id, "document.id");
                Map<String, Object> data = document.getData();
                Intrinsics.checkNotNullExpressionValue(data, "document.data");
                // Duration of the service per hairdresser uid
                LinkedHashMap durationByHairdresser = new LinkedHashMap();
                // A missing position defaults to 0; any other value is parsed from its string
                // form, so 4 or "4" both give 4, while 4.0 or 4.5 throws NumberFormatException.
                int position = data.get("position") == null ? 0 : Integer.parseInt(String.valueOf(data.get("position")));
                Object nameValue = data.get("name");
                String name = nameValue instanceof String ? (String) nameValue : null;
                // A missing or non-string name becomes empty, so Service always receives a
                // non-null name.
                if (name == null) {
                    name = "";
                }
                Object descriptionValue = data.get("description");
                String description = descriptionValue instanceof String ? (String) descriptionValue : null;
                Object noteValue = data.get("note");
                String note = noteValue instanceof String ? (String) noteValue : null;
                // The note defaults to an empty string in the same way.
                if (note == null) {
                    note = new String();
                }
                Object timeValue = data.get("time");
                Map timeMap = timeValue instanceof Map ? (Map) timeValue : null;
                if (timeMap != null) {
                    for (Map.Entry entry : (Set<Map.Entry>) timeMap.entrySet()) {
                        // Every time value is cast to Number and truncated by intValue, e.g. 30.0
                        // becomes 30; a non-numeric value throws ClassCastException.
                        durationByHairdresser.put(entry.getKey(), ((Number) entry.getValue()).intValue());
                    }
                }
                // A null price becomes the text "null", and parseDouble then throws; a numeric
                // price such as 12.345 is parsed and passed through AppUtils.roundToTwoDecimals.
                double price = AppUtils.roundToTwoDecimals(Double.parseDouble(String.valueOf(data.get("price"))));
                Object visibilityValue = data.get("visibility");
                Boolean visibility = visibilityValue instanceof Boolean ? (Boolean) visibilityValue : null;
                // Visibility defaults to false when it is absent or not a boolean; unlike the
                // agenda fetcher, invisible services are still kept.
                boolean visible = visibility != null ? visibility.booleanValue() : false;
                String uidPeluquero = this.uid;
                Intrinsics.checkNotNullParameter(uidPeluquero, "uidPeluquero");
                // When the time map has no entry for uid, the document yields no Service and is
                // skipped.
                Integer duration = (Integer) durationByHairdresser.get(uidPeluquero);
                Service service = duration == null ? null : new Service(id, position, name, duration.intValue(), price, visible, note);
                if (service != null) {
                    this.services.add(service);
                }
            }
            if (this.services.isEmpty()) {
                this.onResult.invoke(new ResultLog(null, 5, null, "FirebaseFirestoreUtil fetchPlantillaServiciosEspeciales:notExist \u26a0\ufe0f"));
            } else {
                ArrayList<Service> arrayList = this.services;
                // Sorted in place by ascending position when there are at least two services;
                // equal positions keep their query order, because the sort is stable.
                if (arrayList.size() > 1) {
                    CollectionsKt.sortWith(arrayList, new ServiceComparator());
                }
                this.onResult.invoke(new ResultLog(this.services, 1, null, "FirebaseFirestoreUtil fetchPlantillaServiciosEspeciales:successful \ud83d\udc4d\ufe0f"));
            }
        }
        return Unit.INSTANCE;
    }

    public SpecialServicesFetcher(String uid, ArrayList<Service> services, Function1 agendaResultHandler) {
        super(1);
        this.onResult = agendaResultHandler;
        this.uid = uid;
        this.services = services;
    }
}
