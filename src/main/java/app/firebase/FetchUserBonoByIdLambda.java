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

/**
 * Handles the result of a Firestore query ({@link QuerySnapshot}) over a user's vouchers.
 * <p>
 * For each document it reads the matching voucher from the vouchers collection of
 * the professional {@code uid} and hands it to a {@link BonusUsersCollector}; when the
 * query is empty it reports a not-exist result.
 */
public final class FetchUserBonoByIdLambda extends Lambda implements Function1 {

    public final Function1<ResultLog, Unit> onResult;
    /**
     * Every voucher read uses this uid as the professional. Documents contribute only their
     * voucher id.
     */
    public final String uid;
    public final Ref.ObjectRef<ArrayList<Bono>> bonosRef;
    public final String nameOfMethod;

    /**
     * Constructs the lambda used to process a Firestore read for user vouchers.
     *
     * @param uid          Uid of the professional whose vouchers are read.
     * @param nameOfMethod Value passed on to the {@link BonusUsersCollector}.
     * @param onResult     Callback returning the result or an error.
     * @param bonosRef     Holder of the collected bonos.
     */
    public FetchUserBonoByIdLambda(String uid, String nameOfMethod, Function1 onResult, Ref.ObjectRef bonosRef) {
        super(1);
        this.onResult = onResult;
        this.uid = uid;
        this.bonosRef = bonosRef;
        this.nameOfMethod = nameOfMethod;
    }

    @Override
    public final Object invoke(Object o) {
        QuerySnapshot barbershopsSnapshot = (QuerySnapshot) o;
        // An empty snapshot reports code 5 (not exist), and no reads are started.
        if (!barbershopsSnapshot.isEmpty()) {
            // One counter is shared by all BonusUsersCollector instances, so they can tell when
            // every document has been read.
            Ref.IntRef bonoCounter = new Ref.IntRef();

            // For each barbershop document, get the bono information.
            Iterator<QueryDocumentSnapshot> it = barbershopsSnapshot.iterator();
            while (true) {
                Iterator<QueryDocumentSnapshot> documentIterator = it;
                if (!documentIterator.hasNext()) {
                    break;
                }
                Map<String, Object> data = documentIterator.next().getData();
                Intrinsics.checkNotNullExpressionValue(data, "document.data");

                // Parse the barbershop data into a BarbershopInfo object.
                BarbershopInfo barbershopInfo = new BarbershopInfo(data);

                // Reads professionals/uid/vouchers/id for each document. The success and failure
                // listeners both report through onResult under "fetchUserBono".
                FirebaseFirestore
                        .getInstance()
                        .collection("professionals")
                        .document(this.uid)
                        .collection("vouchers")
                        .document(barbershopInfo.id)
                        .get()
                        .addOnSuccessListener(new CallbackDelegate(9,
                                new BonusUsersCollector(
                                        bonosRef,
                                        barbershopInfo,
                                        bonoCounter,
                                        onResult,
                                        "fetchUserBono",
                                        this.nameOfMethod,
                                        barbershopsSnapshot.size()
                                )
                        ))
                        .addOnFailureListener(new FirestoreFailureListener(this.onResult, "fetchUserBono", 7));
            }
        } else {

            MiscHelpers.emitValueEvent(null, 5, null, "FirebaseFirestoreUtil fetchUserBono:notExist \u26A0\uFE0F", this.onResult);
        }
        // Returns as soon as the reads are started. Results arrive later through the attached
        // listeners.
        return Unit.INSTANCE;
    }
}
