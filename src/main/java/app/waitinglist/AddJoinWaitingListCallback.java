/*
 * Second step of joining a waiting list: when invoked with a Void result, it writes an index
 * document under the user's waiting_lists collection that points back to the waiting-list document
 * held in firestore. The write's outcome goes to the same completion. The success listener sends a
 * status-1 LogEntry, and the failure listener with kind 3 sends a status-3 LogEntry, both tagged
 * addJoinWaitingList.
 */
package app.waitinglist;

import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import app.appointments.AppUtils;
import app.booking.LogEntry;
import app.callbacks.CallbackDelegate;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AddJoinWaitingListCallback extends Lambda implements Function1 {

    public final DocumentReference firestore;
    public final String date;
    public final String barberShopId;
    public final String huid;
    public final String userId;
    public final Function1<LogEntry, Unit> completion;

    public AddJoinWaitingListCallback(DocumentReference documentReference, String date, String barberShopId, String huid, String userId, MilestoneErrorHandler function1) {
        super(1);
        this.firestore = documentReference;
        this.date = date;
        this.barberShopId = barberShopId;
        this.huid = huid;
        this.userId = userId;
        this.completion = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        invoke((Void) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Void result) {
        // The document id joins huid and date with an underscore, so huid "h7" and date "d" give
        // "h7_d". Because set replaces any document with that id, joining the same list and date
        // twice leaves one entry. The "path" field stores the full path of the referenced
        // document, and date must be in the form parseDate accepts.
        Task task = FirebaseFirestore.getInstance().collection("users").document(this.userId).collection("waiting_lists").document(this.huid + "_" + this.date).set(MapsKt.linkedMapOf(new Pair("path", this.firestore.getPath()), new Pair("date_timestamp", new Timestamp(AppUtils.parseDate(this.date, 1))), new Pair("date", this.date), new Pair("barber_shop_id", this.barberShopId), new Pair("huid", this.huid)));
        Task successTask = task.addOnSuccessListener(new CallbackDelegate(4, new AddJoinSuccessListener("addJoinWaitingList", this.completion)));
        // addOnSuccessListener returns the same task, so this failure listener watches the write
        // itself.
        successTask.addOnFailureListener(new FirestoreFailureListener(this.completion, "addJoinWaitingList", 3));
    }
}
