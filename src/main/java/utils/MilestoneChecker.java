package utils;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import app.booking.ResultLog;
import app.firebase.FetchUserRulesCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reads the user's rules in a salon (blocked flag, future-appointment limit) from
 * barbershops_user_data/{shopId}/users: first the entry kept under the e-mail, then, when that one
 * does not exist, the one kept under the uid (FetchUserRulesCallback). The result carries a
 * BlockStatus.
 */
public final class MilestoneChecker {

    private MilestoneChecker() {
    }

    public static void check(String shopId, String uid, String email, Function1<ResultLog, Unit> onResult) {
        FetchUserRulesCallback rulesCallback = new FetchUserRulesCallback(shopId, uid, onResult);
        FirebaseFirestore.getInstance()
                .collection("barbershops_user_data")
                .document(shopId)
                .collection("users")
                .document(email)
                .get()
                .addOnSuccessListener(snapshot -> rulesCallback.invoke(snapshot))
                .addOnFailureListener(e -> onResult.invoke(new ResultLog(null, 3, null,
                        "FirebaseFirestoreUtil fetchReglasUsuarioBarberia:error \u274c Error: " + e.getMessage())));
    }
}
