/*
 * Turns a Firestore user document into a BlockStatus for one barbershop and reports it through
 * onResult as a ResultLog. A document with data gives code 1 with rules built from its map. An
 * existing document without data gives a no-argument BlockStatus with code 5.
 */
package app.firebase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.booking.BlockStatus;
import app.booking.ResultLog;
import app.waitinglist.FirestoreFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Map;

/**
 * When snapshot.exists() is true, the rules come from this snapshot. Otherwise the user's document is
 * fetched again from Firestore, and RulesSuccessListener reports the result.
 */
public final class FetchUserRulesCallback extends Lambda implements Function1 {
  public final Function1<ResultLog, Unit> onResult;
  public final String shopId;
  public final String userId;

  public FetchUserRulesCallback(String shopId, String userId, Function1<ResultLog, Unit> onResult) {
    // Sets arity 1 for Kotlin's Lambda base, matching invoke's single DocumentSnapshot argument.
    super(1);
    this.onResult = onResult;
    this.shopId = shopId;
    this.userId = userId;
  }

  @Override
  public final Object invoke(Object obj) {
    var snapshot = (DocumentSnapshot) obj;
    if (snapshot.exists()) {
      BlockStatus reglas;
      if (snapshot.getData() != null) {
        var onResult = this.onResult;
        String tag = "FirebaseFirestoreUtil fetchReglasUsuarioBarberia:successful 👍 ";

        Map<String, Object> map = snapshot.getData();
        // getData() is read a second time, and checkNotNull throws if it now returns null instead
        // of passing null to BlockStatus.
        Intrinsics.checkNotNull(map);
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
      Task result = FirebaseFirestore.getInstance()
          .collection("barbershops_user_data")
          .document(shopId)
          .collection("users")
          .document(userId)
          .get();

      String tag = "fetchReglasUsuarioBarberia";
      var onResult = this.onResult;
      // Success and failure go to separate listeners that both receive the same onResult; the
      // failure listener also gets code 5.
      var successCallback = new RulesSuccessListener(tag, onResult);
      result.addOnSuccessListener(successCallback::invoke)
          .addOnFailureListener(new FirestoreFailureListener(onResult, "fetchReglasUsuarioBarberia", 5));
    }

    // Unit is returned in every branch, and in this one it is returned before the asynchronous
    // fetch completes.
    return Unit.INSTANCE;
  }
}
