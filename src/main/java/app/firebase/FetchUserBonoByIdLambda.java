package app.firebase;

import evraVik.AppointmentListUpdater;
import app.agenda.MiscHelpers;
import app.booking.BarbershopInfo;
import app.booking.ResultLog;
import app.callbacks.CallbackDelegate;
import app.voucher.Bono;
import app.waitinglist.FirestoreFailureListener;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Handles the result of a Firestore query ({@link oc.r_2}) over a user's vouchers.
 * <p>
 * For each document it reads the matching voucher from the vouchers collection of
 * the professional {@code uid} and hands it to a {@link MilestoneReporter}; when the
 * query is empty it reports a not-exist result.
 */
public final class FetchUserBonoByIdLambda extends qf.k_2 implements pf.l_2 {

    public final pf.l_2<ResultLog, ff.l_2> onResult;
    /**
     * Every voucher read uses this uid as the professional. Documents contribute only their
     * voucher id.
     */
    public final String uid;
    public final qf.z_2<ArrayList<Bono>> bonosRef;
    public final String nameOfMethod;

    /**
     * Constructs the lambda used to process a Firestore read for user vouchers.
     *
     * @param uid          Uid of the professional whose vouchers are read.
     * @param nameOfMethod Value passed on to the {@link MilestoneReporter}.
     * @param onResult     Callback returning the result or an error.
     * @param bonosRef     Holder of the collected bonos.
     */
    public FetchUserBonoByIdLambda(String uid, String nameOfMethod, AppointmentListUpdater onResult, qf.z_2 bonosRef) {
        super(1);
        this.onResult = onResult;
        this.uid = uid;
        this.bonosRef = bonosRef;
        this.nameOfMethod = nameOfMethod;
    }

    @Override
    public final Object invoke(Object o) {
        oc.r_2 barbershopsSnapshot = (oc.r_2) o;
        // An empty snapshot reports code 5 (not exist), and no reads are started.
        if (!barbershopsSnapshot.b.b.a.isEmpty()) {
            // One counter is shared by all MilestoneReporter instances, so they can tell when
            // every document has been read.
            qf.x_2 bonoCounter = new qf.x_2();

            // For each barbershop document, get the bono information.
            Iterator<oc.q_2> it = barbershopsSnapshot.iterator();
            while (true) {
                oc.r_2.a_2 documentIterator = (oc.r_2.a_2) it;
                if (!documentIterator.hasNext()) {
                    break;
                }
                Map<String, Object> data = ((oc.q_2) documentIterator.next()).d();
                qf.j_2.e(data, "document.data");

                // Parse the barbershop data into a BarbershopInfo object.
                BarbershopInfo barbershopInfo = new BarbershopInfo(data);

                // Reads professionals/uid/vouchers/id for each document. The success and failure
                // listeners both report through onResult under "fetchUserBono".
                FirebaseFirestore
                        .b()
                        .a("professionals")
                        .i(this.uid)
                        .a("vouchers")
                        .i(barbershopInfo.id)
                        .c()
                        .addOnSuccessListener(new CallbackDelegate(9,
                                new MilestoneReporter(
                                        bonosRef,
                                        barbershopInfo,
                                        bonoCounter,
                                        onResult,
                                        "fetchUserBono",
                                        this.nameOfMethod
                                )
                        ))
                        .addOnFailureListener(new FirestoreFailureListener(this.onResult, "fetchUserBono", 7));
            }
        } else {

            MiscHelpers.emitValueEvent(null, 5, null, "FirebaseFirestoreUtil fetchUserBono:notExist \u26A0\uFE0F", this.onResult);
        }
        // Returns as soon as the reads are started. Results arrive later through the attached
        // listeners.
        return ff.l_2.a;
    }
}
