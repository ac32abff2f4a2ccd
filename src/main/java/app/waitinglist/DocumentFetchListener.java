/*
 * Handles one document read out of a group, one read per entry in userWaitingLists. It shares the
 * requestCounter and waitingListDocuments refs with the other listeners of the group. Each call
 * bumps the counter and appends any found data as a WaitingListDocumentDTO. The call that brings
 * the counter up to the list size sorts the collected documents by date and sends them to
 * completion with status 1.
 */
package app.waitinglist;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.booking.ResultLog;
import app.dto.WaitingListDocumentDTO;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class DocumentFetchListener extends Lambda implements Function1 {

    public final Ref.IntRef requestCounter;
    public final Function1<ResultLog, Unit> completion;
    public final String nameOfMethod;
    public final Ref.ObjectRef userWaitingLists;
    public final Ref.ObjectRef waitingListDocuments;

    public DocumentFetchListener(String str, Function1 function1, Ref.IntRef requestCounter, Ref.ObjectRef userWaitingLists, Ref.ObjectRef waitingListDocuments) {
        super(1);
        this.requestCounter = requestCounter;
        this.completion = function1;
        this.nameOfMethod = str;
        this.userWaitingLists = userWaitingLists;
        this.waitingListDocuments = waitingListDocuments;
    }

    @Override
    public final Object invoke(Object obj) {
        invoke((DocumentSnapshot) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(DocumentSnapshot document) {
        // The counter goes up before the checks, so a missing document still counts toward the
        // total.
        this.requestCounter.element++;
        if (document == null || !document.exists()) {
            Function1 function1 = this.completion;
            // A missing document reports status 3 at once but does not stop the group. If it is
            // the last read, completion is called a second time, with the collected list.
            ResultLog result = new ResultLog(null, 3, "Documento no encontrado", "FirebaseFirestoreUtil " + this.nameOfMethod + ":not found");
            function1.invoke((Object) result);
        } else {
            Map<String, Object> map2 = document.getData();
            if (map2 != null) {
                ((ArrayList) this.waitingListDocuments.element).add(new WaitingListDocumentDTO(map2));
            }
        }

        // Equality means the final report fires once. With 3 user lists and a counter starting at
        // 0, it fires on the third call and not after.
        if (this.requestCounter.element == ((ArrayList) this.userWaitingLists.element).size()) {
            List list = (List) this.waitingListDocuments.element;
            if (list.size() > 1) {
                CollectionsKt.sortWith(list, new WaitingListEntryComparator<>());
            }
            completion.invoke(new ResultLog(this.waitingListDocuments.element, 1, null, "FirebaseFirestoreUtil " + this.nameOfMethod + ":successful 👍"));
        }
    }
}
