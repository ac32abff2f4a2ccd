/*
 * Handles a Firestore query result for agenda special-service packages. Each document becomes a
 * ServicePackage, and only visible ones are appended to the caller's shared list. That list is
 * sorted by position and passed to onResult with code 1. An empty snapshot, or one with no visible
 * package, instead reports code 5 with no data. Because the list lives in a caller-owned
 * ObjectRef, items are added to whatever it already holds.
 */
package app.firebase;

import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.booking.ResultLog;
import app.booking.ServicePackage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class AgendaSpecialsFetcher extends Lambda implements Function1 {
    /**
     * Caller-owned holder: results accumulate here, and this same list object is handed to
     * onResult.
     */
    public final Ref.ObjectRef<ArrayList<ServicePackage>> agendaItems;
    public final Function1<ResultLog, Unit> onResult;

    @Override // Function1
    public final Object invoke(Object obj) {
        QuerySnapshot snapshot = (QuerySnapshot) obj;
        if (snapshot.isEmpty()) {
            this.onResult.invoke(new ResultLog(null, 5, null, "FirebaseFirestoreUtil fetchPlantillaServiciosEspecialesAgendaM:notExist \u26a0\ufe0f"));
        } else {
            Iterator<QueryDocumentSnapshot> it = snapshot.iterator();
            while (it.hasNext()) {
                QueryDocumentSnapshot document = it.next();
                String id = document.getId();
                Intrinsics.checkNotNullExpressionValue(id, "document.id");
                Map<String, Object> data = document.getData();
                Intrinsics.checkNotNullExpressionValue(data, "document.data");
                ServicePackage agendaItem = new ServicePackage(id, data);
                // Hidden packages are skipped, which is why the list can still be empty after a
                // non-empty snapshot.
                if (agendaItem.visible) {
                    this.agendaItems.element.add(agendaItem);
                }
            }
            // Emptiness is checked on the shared list, so items placed there by the caller would
            // also count.
            if (this.agendaItems.element.isEmpty()) {
                this.onResult.invoke(new ResultLog(null, 5, null, "FirebaseFirestoreUtil fetchPlantillaServiciosEspecialesAgendaM:notExist \u26a0\ufe0f"));
            } else {
                ArrayList<ServicePackage> arrayList = this.agendaItems.element;
                // Sorting is skipped for zero or one item; with more, the list is sorted in place
                // by ascending position, e.g. positions 3, 1, 2 become 1, 2, 3.
                if (arrayList.size() > 1) {
                    CollectionsKt.sortWith(arrayList, new AgendaItemComparator());
                }
                this.onResult.invoke(new ResultLog(this.agendaItems.element, 1, null, "FirebaseFirestoreUtil fetchPlantillaServiciosEspecialesAgendaM:successful \ud83d\udc4d\ufe0f"));
            }
        }
        return Unit.INSTANCE;
    }

    public AgendaSpecialsFetcher(Function1 servicesListHandler, Ref.ObjectRef<ArrayList<ServicePackage>> agendaItems) {
        super(1);
        this.onResult = servicesListHandler;
        this.agendaItems = agendaItems;
    }
}
