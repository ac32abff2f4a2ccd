package app.waitinglist;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Iterator;

import app.booking.ResultLog;
import app.callbacks.CallbackDelegate;
import app.model.WaitingListEntry;
import app.records.WaitingListRef;

import qf.x_2;
import qf.z_2;

/**
 * Handles the snapshot of the user's waiting_lists query. It keeps the references that belong to
 * this shop and huid, then fetches each referenced document.
 */
public final class WaitingListQueryHandler extends qf.k_2 implements pf.l_2 {
    public final String barberShopId;
    public final pf.l_2<ResultLog, ff.l_2> callback;
    public final String huid;
    public final z_2<ArrayList<WaitingListEntry>> waitingLists;
    public final String userId;

    public WaitingListQueryHandler(String barberShopId, String huid, String userId, WaitingListSuccessHandler successHandler, z_2 objectRef) {
        super(1);
        this.barberShopId = barberShopId;
        this.huid = huid;
        this.userId = userId;
        this.callback = successHandler;
        this.waitingLists = objectRef;
    }

    @Override // pf.l_2
    public final Object invoke(Object obj) {
        oc.r_2 snapshot = (oc.r_2) obj;
        z_2 objectRef = new z_2();
        objectRef.a = new ArrayList();
        Iterator<oc.q_2> it = snapshot.iterator();
        while (true) {
            oc.r_2.a_2 documents = (oc.r_2.a_2) it;
            if (!documents.hasNext()) {
                break;
            }
            oc.e_2 document = (oc.q_2) documents.next();
            // A field of any non-String type counts as missing, the same as an absent field.
            Object resultWaitingTime2 = document.b("path");
            if (!(resultWaitingTime2 instanceof String)) {
                resultWaitingTime2 = null;
            }
            String path = (String) resultWaitingTime2;
            Object resultWaitingTime3 = document.b("barber_shop_id");
            if (!(resultWaitingTime3 instanceof String)) {
                resultWaitingTime3 = null;
            }
            String shopId = (String) resultWaitingTime3;
            Object resultWaitingTime4 = document.b("huid");
            if (!(resultWaitingTime4 instanceof String)) {
                resultWaitingTime4 = null;
            }
            String documentHuid = (String) resultWaitingTime4;
            Object resultWaitingTime5 = document.b("date");
            if (!(resultWaitingTime5 instanceof String)) {
                resultWaitingTime5 = null;
            }
            String date = (String) resultWaitingTime5;
            boolean shopIdEmpty = true;
            boolean pathEmpty = path == null || path.length() == 0;
            if (shopId != null && shopId.length() != 0) {
                shopIdEmpty = false;
            }
            // A document is skipped unless path, shop id, huid and date are all non-empty.
            if (!pathEmpty && !shopIdEmpty && !(documentHuid == null || documentHuid.length() == 0)) {
                boolean result = date == null || date.length() == 0;
                if (!result && qf.j_2.a(shopId, this.barberShopId) && qf.j_2.a(documentHuid, this.huid)) {
                    ((ArrayList) objectRef.a).add(new WaitingListRef(path, shopId, documentHuid, date));
                }
            }
        }
        // The counter, the refs list and the result holder are shared by every success and failure
        // listener, so all requests report into the same state.
        x_2 requestCounter = new x_2();
        Iterator<WaitingListRef> refs = ((ArrayList<WaitingListRef>) objectRef.a).iterator();
        // If no reference matched, no request is made, and the callback is never called from here.
        while (refs.hasNext()) {
            WaitingListRef query = refs.next();
            TaskSuccessDelegate success = new TaskSuccessDelegate("fetchWaitingListDocuments",
                    this.callback, requestCounter, objectRef, this.waitingLists);
            MultiQueryFailureListener failure = new MultiQueryFailureListener("fetchWaitingListDocuments",
                    this.callback, requestCounter, objectRef, this.waitingLists);
            // Reads hairdressing-salons/{shop}/waiting_list/{huid}/{date}/{userId}. The date
            // string is used as a collection name.
            FirebaseFirestore.b()
                    .a("hairdressing-salons").i(query.barberShopId)
                    .a("waiting_list").i(query.huid)
                    .a(query.date).i(this.userId).c()
                    .addOnSuccessListener(new CallbackDelegate(6, success)).addOnFailureListener(failure);
        }
        // Returns before any request completes. Results arrive later through the listeners.
        return ff.l_2.a;
    }
}
