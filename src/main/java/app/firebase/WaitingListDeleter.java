/*
 * When invoked, ignores its Void argument and deletes one waiting-list document for the user.
 * Success and failure are both reported to onResult, through listener wrappers tagged
 * deleteWaitingListDocumentsByDate.
 */
package app.firebase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.booking.LogEntry;
import com.google.firebase.firestore.FirebaseFirestore;

public final class WaitingListDeleter extends Lambda implements Function1 {
    public final String date;
    public final String slot;
    public final String userId;
    public final Function1<LogEntry, Unit> onResult;

    @Override // Function1
    public final Object invoke(Object obj) {
        Void result = (Void) obj;
        // The document path is users/<userId>/waiting_lists/<date>_<slot>; for example, date d and
        // slot s give the document id d_s.
        FirebaseFirestore.getInstance().collection("users").document(this.userId).collection("waiting_lists").document(this.date + "_" + this.slot).delete().addOnSuccessListener(new CallbackSuccessListener(18, new RemoveItemCallback("deleteWaitingListDocumentsByDate", this.onResult))).addOnFailureListener(new FailureHandler(this.onResult, "deleteWaitingListDocumentsByDate", 17));
        return Unit.INSTANCE;
    }

    public WaitingListDeleter(String userId, String date, String slot, Function1 resultToastAction) {
        super(1);
        this.userId = userId;
        this.date = date;
        this.slot = slot;
        this.onResult = resultToastAction;
    }
}
