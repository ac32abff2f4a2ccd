/*
 * Mirrors DocumentFetchListener for failed reads. When given the same counter, user-list and
 * result refs, a failed read moves the shared count forward without adding a document. The read
 * that brings the count up to the size of userWaitingLists then triggers the single date-sorted
 * status-1 report, whether that read succeeded or failed.
 */
package app.waitinglist;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.ArrayList;
import java.util.List;

import app.booking.ResultLog;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class MultiQueryFailureListener implements OnFailureListener {
    public final Ref.IntRef requestCounter;
    public final Ref.ObjectRef userWaitingLists;
    public final Ref.ObjectRef waitingListDocuments;
    public final Function1 completion;
    public final String nameOfMethod;

    public MultiQueryFailureListener(String str, Function1 function1, Ref.IntRef requestCounter, Ref.ObjectRef userWaitingLists, Ref.ObjectRef waitingListDocuments) {
        this.requestCounter = requestCounter;
        this.userWaitingLists = userWaitingLists;
        this.waitingListDocuments = waitingListDocuments;
        this.completion = function1;
        this.nameOfMethod = str;
    }

    @Override
    public final void onFailure(Exception exception) {
        // A failed request still counts as finished; the last one reports what was collected
        int i = this.requestCounter.element;
        this.requestCounter.element = i + 1;

        if (this.requestCounter.element == ((ArrayList) this.userWaitingLists.element).size()) {
            List list = (List) this.waitingListDocuments.element;
            if (list.size() > 1) {
                CollectionsKt.sortWith(list, new WaitingListEntryComparator<>());
            }
            // The exception is dropped and status 1 is still reported, so a failed read shows up
            // only as a missing entry in the list.
            completion.invoke(new ResultLog(this.waitingListDocuments.element, 1, null, "FirebaseFirestoreUtil" + ' ' + nameOfMethod + ":successful \ud83d\udc4d"));
        }
    }
}
