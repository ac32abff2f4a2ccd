package app.firebase;

import app.booking.BlockStatus;
import app.booking.ResultLog;
import com.google.firebase.firestore.DocumentSnapshot;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Reads the user's rules document of a barbershop. A document with data yields parsed rules and
 * status 1. A missing document or a null map yields default BlockStatus and status 5.
 */
public final class RulesSuccessListener extends Lambda implements Function1 {
    public final String tag;
    public final Function1<ResultLog, Unit> onResult;

    public RulesSuccessListener(String tag, Function1 onResult) {
        super(1);
        this.tag = tag;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object obj) {
        DocumentSnapshot snapshot = (DocumentSnapshot) obj;
        if (snapshot != null && snapshot.exists() && snapshot.getData() != null) {
            Map<String, Object> map = snapshot.getData();
            Intrinsics.checkNotNull(map);
            onResult.invoke(new ResultLog(new BlockStatus(map), 1, null, "FirebaseFirestoreUtil " + tag + ":successful 👍 "));
        } else {
            onResult.invoke(new ResultLog(new BlockStatus(), 5, null, "FirebaseFirestoreUtil " + tag + ":notExist ⚠️ "));
        }
        return Unit.INSTANCE;
    }
}
