package app.firebase;

import app.booking.BlockStatus;
import app.booking.ResultLog;
import app.waitinglist.FirestoreFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

/**
 * When snapshot.a() is true, the rules come from this snapshot. Otherwise the user's document is
 * fetched again from Firestore, and RulesSuccessListener reports the result.
 */
public final class FetchUserRulesCallback extends qf.k_2 implements pf.l_2 {
  public final pf.l_2<ResultLog, ff.l_2> onResult;
  public final String shopId;
  public final String userId;

  public FetchUserRulesCallback(String shopId, String userId, pf.l_2<ResultLog, ff.l_2> onResult) {
    super(1);
    this.onResult = onResult;
    this.shopId = shopId;
    this.userId = userId;
  }

  @Override
  public final Object invoke(Object obj) {
    var snapshot = (oc.e_2) obj;
    if (snapshot.a()) {
      BlockStatus reglas;
      // A document with data yields parsed rules and status 1. A null map yields default
      // BlockStatus and status 5.
      if (snapshot.d() != null) {
        var onResult = this.onResult;
        String tag = "FirebaseFirestoreUtil fetchReglasUsuarioBarberia:successful 👍 ";

        Map<String, Object> map = snapshot.d();
        qf.j_2.c(map);
        reglas = new BlockStatus(map);

        onResult.invoke(new ResultLog(reglas, 1, null, tag));
      } else {
        var onResult = this.onResult;
        String tag = "FirebaseFirestoreUtil fetchReglasUsuarioBarberia:notExist ⚠️ ";
        reglas = new BlockStatus();

        onResult.invoke(new ResultLog(reglas, 5, null, tag));
      }
    } else {
      // Get user rules
      Task result = FirebaseFirestore.b()
          .a("barbershops_user_data")
          .i(shopId)
          .a("users")
          .i(userId)
          .c();

      // The fetched path is barbershops_user_data/shopId/users/userId.
      String tag = "fetchReglasUsuarioBarberia";
      var onResult = this.onResult;
      var successCallback = new RulesSuccessListener(tag, onResult);
      result.addOnSuccessListener(successCallback::invoke)
          .addOnFailureListener(new FirestoreFailureListener(onResult, "fetchReglasUsuarioBarberia", 5));
    }

    // Results go only through onResult, and the unit value is returned.
    return ff.l_2.a;
  }
}
