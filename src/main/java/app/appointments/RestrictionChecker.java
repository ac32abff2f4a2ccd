package app.appointments;

import app.booking.ResultLog;
import app.firebase.FetchUserRulesCallback;
import app.waitinglist.FirestoreFailureListener;

import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the salon's rules for a client (barbershops_user_data/{salon}/users/...): first the
 * document kept under the client's e-mail, then, when that one does not exist, the one under the
 * uid. The result is a BlockStatus (is_blocked, limit_future_appointments) in the ResultLog.
 */
public final class RestrictionChecker {

    private RestrictionChecker() {
    }

    public static void checkRestrictions(String salonId, String uid, String email, Function1<? super ResultLog, Unit> callback) {
        Intrinsics.checkNotNullParameter(salonId, "salonId");
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(email, "email");
        FetchUserRulesCallback rulesCallback = new FetchUserRulesCallback(salonId, uid, (Function1<ResultLog, Unit>) callback);
        FirebaseFirestore.getInstance()
                .collection("barbershops_user_data")
                .document(salonId)
                .collection("users")
                .document(email)
                .get()
                .addOnSuccessListener(rulesCallback::invoke)
                .addOnFailureListener(new FirestoreFailureListener(callback, "fetchReglasUsuarioBarberia", 5));
    }
}
