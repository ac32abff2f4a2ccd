package app.firebase;

import app.agenda.MiscHelpers;
import app.bonos.BonosLoadHandler;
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
 * Processes a Firestore query result of a user's vouchers. For each document it reads
 * professionals/hairdresserUid/vouchers/id, using the hairdresser uid stored in that same
 * document.
 */
public final class FetchUserBonoLambda extends qf.k_2 implements pf.l_2 {
    public final pf.l_2<ResultLog, ff.l_2> onResult;
    public final qf.z_2<ArrayList<Bono>> bonosRef;
    public final String userUid;

    public FetchUserBonoLambda(String str, BonosLoadHandler bonosLoadHandler, qf.z_2 objectRef) {
        super(1);
        this.onResult = bonosLoadHandler;
        this.bonosRef = objectRef;
        this.userUid = str;
    }

    @Override
    public final Object invoke(Object o) {
        oc.r_2 document = (oc.r_2) o;
        // An empty result reports code 5 (not exist), and no reads are started.
        if (!document.b.b.a.isEmpty()) {
            // A single counter is shared by every per-document collector, so each one can tell how
            // many reads have finished.
            qf.x_2 bonoCounter = new qf.x_2();
            Iterator<oc.q_2> it = document.iterator();
            while (true) {
                oc.r_2.a_2 documentIterator = (oc.r_2.a_2) it;
                if (!documentIterator.hasNext()) {
                    break;
                }
                Map<String, Object> data = ((oc.q_2) documentIterator.next()).d();
                qf.j_2.e(data, "document.data");
                BarbershopInfo barbershopInfo = new BarbershopInfo(data);
                // Reads are started one per document and complete asynchronously, in any order.
                FirebaseFirestore.b().a("professionals").i(barbershopInfo.hairdresserUid).a("vouchers").i(barbershopInfo.id).c()
                        .addOnSuccessListener(new CallbackDelegate(8, new ProfessionalBonusCollector(barbershopInfo, this.bonosRef, bonoCounter, document, this.onResult, "fetchUserBono()", this.userUid)))
                        .addOnFailureListener(new FirestoreFailureListener(this.onResult, "fetchUserBono()", 6));
            }
        } else {
            MiscHelpers.emitValueEvent(null, 5, null, "FirebaseFirestoreUtil fetchUserBono():notExist \u26A0\uFE0F", this.onResult);
        }
        return ff.l_2.a;
    }
}
