/*
 * Handles a Firestore query snapshot of a user's barbershop entries by starting one voucher read
 * per entry. Each document is parsed into BarbershopInfo, whose hairdresserUid and id locate
 * professionals/hairdresserUid/vouchers/id. The reads run asynchronously, so invoke returns Unit
 * right after starting them. Their results arrive through a ProfessionalBonusCollector wrapped in
 * CallbackDelegate kind 8, and failures go to FirestoreFailureListener kind 6. An empty snapshot
 * reports code 5 instead.
 */
package app.firebase;

import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.agenda.MiscHelpers;
import app.booking.BarbershopInfo;
import app.booking.ResultLog;
import app.callbacks.CallbackDelegate;
import app.models.Bono;
import app.waitinglist.FirestoreFailureListener;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class FetchUserBonoLambda extends Lambda implements Function1 {
    public final Function1<ResultLog, Unit> onResult;
    public final Ref.ObjectRef<ArrayList<Bono>> bonosRef;
    public final String userUid;

    /**
     * str becomes userUid, which is only passed on to each collector.
     */
    public FetchUserBonoLambda(String str, Function1 bonosLoadHandler, Ref.ObjectRef objectRef) {
        super(1);
        this.onResult = bonosLoadHandler;
        this.bonosRef = objectRef;
        this.userUid = str;
    }

    @Override
    public final Object invoke(Object o) {
        QuerySnapshot document = (QuerySnapshot) o;
        if (!document.isEmpty()) {
            // Every collector created in this loop gets this same counter instance, together with
            // the whole snapshot.
            Ref.IntRef bonoCounter = new Ref.IntRef();
            Iterator<QueryDocumentSnapshot> it = document.iterator();
            while (true) {
                Iterator<QueryDocumentSnapshot> documentIterator = it;
                if (!documentIterator.hasNext()) {
                    break;
                }
                Map<String, Object> data = documentIterator.next().getData();
                Intrinsics.checkNotNullExpressionValue(data, "document.data");
                BarbershopInfo barbershopInfo = new BarbershopInfo(data);
                // The professional document comes from each entry's hairdresserUid, so one query
                // can start reads under several professionals.
                FirebaseFirestore.getInstance().collection("professionals").document(barbershopInfo.hairdresserUid).collection("vouchers").document(barbershopInfo.id).get()
                        .addOnSuccessListener(new CallbackDelegate(8, new ProfessionalBonusCollector(barbershopInfo, this.bonosRef, bonoCounter, document, this.onResult, "fetchUserBono()", this.userUid)))
                        .addOnFailureListener(new FirestoreFailureListener(this.onResult, "fetchUserBono()", 6));
            }
        } else {
            // With no documents no reads start, and the caller gets code 5 with a null value.
            MiscHelpers.emitValueEvent(null, 5, null, "FirebaseFirestoreUtil fetchUserBono():notExist \u26A0\uFE0F", this.onResult);
        }
        return Unit.INSTANCE;
    }
}
