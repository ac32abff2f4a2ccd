package app.firebase;

import evraVik.ResultToastAction;
import app.booking.LogEntry;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * When invoked, deletes one waiting-list document of the user. Success and failure both report to
 * onResult.
 */
public final class WaitingListDeleter extends qf.k_2 implements pf.l_2 {
    public final String date;
    public final String slot;
    public final String userId;
    public final pf.l_2<LogEntry, ff.l_2> onResult;

    @Override // pf.l_2
    public final Object invoke(Object obj) {
        // The incoming Void value is not used; it only triggers the delete.
        Void result = (Void) obj;
        // The document id joins date and slot with "_", so "A" and "B" give "A_B".
        FirebaseFirestore.b().a("users").i(this.userId).a("waiting_lists").i(this.date + "_" + this.slot).b().addOnSuccessListener(new CallbackSuccessListener(18, new RemoveItemCallback("deleteWaitingListDocumentsByDate", this.onResult))).addOnFailureListener(new FailureHandler(this.onResult, "deleteWaitingListDocumentsByDate", 17));
        return ff.l_2.a;
    }

    public WaitingListDeleter(String userId, String date, String slot, ResultToastAction resultToastAction) {
        super(1);
        this.userId = userId;
        this.date = date;
        this.slot = slot;
        this.onResult = resultToastAction;
    }
}
