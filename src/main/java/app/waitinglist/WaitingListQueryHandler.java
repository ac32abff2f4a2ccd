/*
 * Handles the snapshot of a user's waiting-list index. It keeps only documents whose path, shop
 * id, huid and date are all non-empty strings and whose shop id and huid equal the ones given to
 * this handler. It then starts one Firestore document read for each kept entry. Each read gets its
 * own DocumentFetchListener and MultiQueryFailureListener. All of these listeners share one
 * request counter, the list of kept refs, the result accumulator and the callback. The kept list
 * is fully built before the first read starts.
 */
package app.waitinglist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import app.dto.WaitingListDocumentDTO;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Iterator;

import app.booking.ResultLog;
import app.callbacks.CallbackDelegate;
import app.records.WaitingListRef;


public final class WaitingListQueryHandler extends Lambda implements Function1 {
    public final String barberShopId;
    public final Function1<ResultLog, Unit> callback;
    public final String huid;
    /**
     * Accumulator created by WaitingListViewModel and handed to every read's listeners; this
     * handler never writes to it itself.
     */
    public final Ref.ObjectRef<ArrayList<WaitingListDocumentDTO>> waitingLists;
    public final String userId;

    public WaitingListQueryHandler(String barberShopId, String huid, String userId, WaitingListSuccessHandler successHandler, Ref.ObjectRef objectRef) {
        super(1);
        this.barberShopId = barberShopId;
        this.huid = huid;
        this.userId = userId;
        this.callback = successHandler;
        this.waitingLists = objectRef;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        QuerySnapshot snapshot = (QuerySnapshot) obj;
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        objectRef.element = new ArrayList();
        Iterator<QueryDocumentSnapshot> documents = snapshot.iterator();
        while (true) {
            if (!documents.hasNext()) {
                break;
            }
            QueryDocumentSnapshot document = documents.next();
            // A field that is missing or is not a String is treated as null, which later excludes
            // the document.
            Object resultWaitingTime2 = document.get("path");
            if (!(resultWaitingTime2 instanceof String)) {
                resultWaitingTime2 = null;
            }
            String path = (String) resultWaitingTime2;
            Object resultWaitingTime3 = document.get("barber_shop_id");
            if (!(resultWaitingTime3 instanceof String)) {
                resultWaitingTime3 = null;
            }
            String shopId = (String) resultWaitingTime3;
            Object resultWaitingTime4 = document.get("huid");
            if (!(resultWaitingTime4 instanceof String)) {
                resultWaitingTime4 = null;
            }
            String documentHuid = (String) resultWaitingTime4;
            Object resultWaitingTime5 = document.get("date");
            if (!(resultWaitingTime5 instanceof String)) {
                resultWaitingTime5 = null;
            }
            String date = (String) resultWaitingTime5;
            boolean shopIdEmpty = true;
            boolean pathEmpty = path == null || path.length() == 0;
            if (shopId != null && shopId.length() != 0) {
                shopIdEmpty = false;
            }
            // Example: a document with shop id s1, huid h1 and date d is kept only if this handler
            // was built with s1 and h1. An empty date skips it.
            if (!pathEmpty && !shopIdEmpty && !(documentHuid == null || documentHuid.length() == 0)) {
                boolean result = date == null || date.length() == 0;
                if (!result && Intrinsics.areEqual(shopId, this.barberShopId) && Intrinsics.areEqual(documentHuid, this.huid)) {
                    ((ArrayList) objectRef.element).add(new WaitingListRef(path, shopId, documentHuid, date));
                }
            }
        }
        // One counter for this snapshot, shared by every listener pair created below.
        Ref.IntRef requestCounter = new Ref.IntRef();
        Iterator<WaitingListRef> refs = ((ArrayList<WaitingListRef>) objectRef.element).iterator();
        // With no kept refs, no read starts and the callback is not invoked from here.
        while (refs.hasNext()) {
            WaitingListRef query = refs.next();
            DocumentFetchListener success = new DocumentFetchListener("fetchWaitingListDocuments",
                    this.callback, requestCounter, objectRef, this.waitingLists);
            MultiQueryFailureListener failure = new MultiQueryFailureListener("fetchWaitingListDocuments",
                    this.callback, requestCounter, objectRef, this.waitingLists);
            // Reads hairdressing-salons/{shop}/waiting_list/{huid}/{date}/{userId}. The stored
            // date names a subcollection and the user id names the document.
            FirebaseFirestore.getInstance()
                    .collection("hairdressing-salons").document(query.barberShopId)
                    .collection("waiting_list").document(query.huid)
                    .collection(query.date).document(this.userId).get()
                    .addOnSuccessListener(new CallbackDelegate(6, success)).addOnFailureListener(failure);
        }
        return Unit.INSTANCE;
    }
}
