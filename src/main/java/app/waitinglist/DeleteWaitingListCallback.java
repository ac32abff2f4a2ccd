/*
 * Deletes one entry from the user's waiting_lists subcollection when invoked and reports the
 * outcome through completion. The success listener sends a status-1 LogEntry and the failure
 * listener with kind 4 sends a status-3 LogEntry, both tagged deleteWaitingListDocuments.
 */
package app.waitinglist;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import app.booking.LogEntry;
import app.callbacks.CallbackDelegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeleteWaitingListCallback extends Lambda implements Function1 {

    public final String userId;
    public final String waitingListId;
    public final Function1<LogEntry, Unit> completion;

    public DeleteWaitingListCallback(String userId, String waitingListId, MilestoneRemoveHandler function1) {
        super(1);
        this.userId = userId;
        this.waitingListId = waitingListId;
        completion = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        invoke((Void) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Void result) {
        // Firestore treats deleting an absent document as success, so an unknown waitingListId
        // still reaches the success listener.
        Task task = FirebaseFirestore.getInstance().collection("users").document(userId).collection("waiting_lists").document(waitingListId).delete();
        task.addOnSuccessListener(new CallbackDelegate(5, new DeleteSuccessListener("deleteWaitingListDocuments", completion)));
        task.addOnFailureListener(new FirestoreFailureListener(completion, "deleteWaitingListDocuments", 4));
    }
}
