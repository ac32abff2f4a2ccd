package app.firebase;

import agenda.ServicesListHandler;
import app.booking.ResultLog;
import app.booking.ServicePackage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Builds the visible service packages from a Firestore query and reports them sorted by position.
 */
public final class AgendaSpecialsFetcher extends qf.k_2 implements pf.l_2 {
    public final qf.z_2<ArrayList<ServicePackage>> agendaItems;
    public final pf.l_2<ResultLog, ff.l_2> onResult;

    @Override // pf.l_2
    public final Object invoke(Object obj) {
        oc.r_2 snapshot = (oc.r_2) obj;
        if (snapshot.b.b.a.isEmpty()) {
            this.onResult.invoke(new ResultLog(null, 5, null, "FirebaseFirestoreUtil fetchPlantillaServiciosEspecialesAgendaM:notExist \u26a0\ufe0f"));
        } else {
            Iterator<oc.q_2> it = snapshot.iterator();
            while (((oc.r_2.a_2) it).hasNext()) {
                oc.q_2 document = (oc.q_2) ((oc.r_2.a_2) it).next();
                String id = document.b.a.k();
                qf.j_2.e(id, "document.id");
                Map<String, Object> data = document.d();
                qf.j_2.e(data, "document.data");
                ServicePackage agendaItem = new ServicePackage(id, data);
                // Hidden packages are dropped. If all are hidden, the notExist tag is reported, as
                // for an empty query.
                if (agendaItem.visible) {
                    this.agendaItems.a.add(agendaItem);
                }
            }
            // Packages are appended to the shared holder's list, which is never cleared here.
            if (this.agendaItems.a.isEmpty()) {
                this.onResult.invoke(new ResultLog(null, 5, null, "FirebaseFirestoreUtil fetchPlantillaServiciosEspecialesAgendaM:notExist \u26a0\ufe0f"));
            } else {
                ArrayList<ServicePackage> arrayList = this.agendaItems.a;
                // Sorting is skipped for zero or one item.
                if (arrayList.size() > 1) {
                    gf.m_2.e1(arrayList, new AgendaItemComparator());
                }
                this.onResult.invoke(new ResultLog(this.agendaItems.a, 1, null, "FirebaseFirestoreUtil fetchPlantillaServiciosEspecialesAgendaM:successful \ud83d\udc4d\ufe0f"));
            }
        }
        return ff.l_2.a;
    }

    public AgendaSpecialsFetcher(ServicesListHandler servicesListHandler, qf.z_2<ArrayList<ServicePackage>> agendaItems) {
        super(1);
        this.onResult = servicesListHandler;
        this.agendaItems = agendaItems;
    }
}
