package app.firebase;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Map;

import app.agenda.MiscHelpers;
import app.booking.PhoneContact;
import app.booking.ResultLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FetchVerifiedPhoneCallback extends Lambda implements Function1 {

    public final Function1<ResultLog, Unit> completion;

    @Override
    public final Object invoke(Object p1) {
        DocumentSnapshot snapshot = (DocumentSnapshot) p1;
        // A null snapshot, or one that does not exist, is reported with code 5 through emitEvent.
        if (snapshot != null && snapshot.exists()) {
            Map<String, Object> data = snapshot.getData();
            PhoneContact contact;
            // Success with code 1 is still reported when getData() returns null. The contact in the
            // result is then null, so receivers must allow for it.
            if (data != null) {
                contact = new PhoneContact(data);
            } else {
                contact = null;
            }

            completion.invoke(new ResultLog(contact, 1, null, "FirebaseFirestoreUtil fetchVerifiedPhone:successful \ud83d\udc4d"));

        } else {
            MiscHelpers.emitValueEvent(null, 5, null, "FirebaseFirestoreUtil fetchVerifiedPhone:notExist \u26a0\ufe0f", completion);

        }
        return Unit.INSTANCE;

    }

    public FetchVerifiedPhoneCallback(Function1 completion) {
        super(1);
        this.completion = completion;
    }
}
