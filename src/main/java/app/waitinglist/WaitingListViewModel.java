/*
 * Holds the state of a user's waiting-list screen and loads it from Firestore. fetchWaitingLists
 * queries the user's waiting_lists index from today onward. WaitingListQueryHandler then reads
 * each matching entry, and WaitingListSuccessHandler publishes the result into waitingList. The
 * Milestone handlers react to other results: they clear loading, set message and loadingFlow, edit
 * the list or path, and refetch. LiveData values are set with setValue, so these calls must happen
 * on the main thread.
 */
package app.waitinglist;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.google.firebase.firestore.CollectionReference;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.internal.Ref;
import app.dto.WaitingListDocumentDTO;


import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import app.appointments.AppUtils;
import app.booking.ResultLog;
import app.callbacks.CallbackDelegate;


import java.util.ArrayList;
import java.util.Date;
import java.util.List;


public final class WaitingListViewModel extends ViewModel {

    public String barberShopId;

    public String email;

    public String fullName;

    public String huid;

    public String phone;

    public Integer queueNumber;

    public String salonName;

    public String userId;

    public String date;

    public String servicesToBook;

    public final MutableStateFlow<String> message = StateFlowKt.MutableStateFlow("");

    public final MutableStateFlow<Boolean> loadingFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final void fetchWaitingLists() {
        String user = this.userId;
        String barberShopId = this.barberShopId;
        String huid = this.huid;
        // Nothing is fetched unless userId, barberShopId and huid are all set. After that, only
        // barberShopId is checked for blankness.
        if (user != null && barberShopId != null && huid != null) {
            WaitingListSuccessHandler milestoneO = new WaitingListSuccessHandler(this);
            boolean allBlank = AppUtils.isBlank(barberShopId);
            if (allBlank) {
                // This result carries null data, so the success handler leaves waitingList as it
                // is.
                milestoneO.invoke(new ResultLog(
                    null, 6, null, "\ud83d\udcc4 FirebaseDatabaseUtil fetchWaitingListDocuments:someParamEmpty \u274c"));
                return;
            }
            String todayDate = AppUtils.formatDate(new Date(), 1);
            Ref.ObjectRef waitingLists = new Ref.ObjectRef();
            waitingLists.element = new ArrayList();
            CollectionReference to = FirebaseFirestore.getInstance().collection("users").document(user)
                    .collection("waiting_lists");
            // Dates are compared as strings, so stored dates must use the same format as
            // formatDate's output for this query to select today and later.
            Task haha = to
                    .whereGreaterThanOrEqualTo("date", todayDate)
                    .get();
            WaitingListQueryHandler milestoneId = new WaitingListQueryHandler(barberShopId, huid, user, milestoneO, waitingLists);
            haha.addOnSuccessListener(new CallbackDelegate(1, milestoneId))
                .addOnFailureListener(new FirestoreFailureListener(milestoneO, "fetchWaitingListDocuments", 0));
        } else {
            new MutableLiveData<>(0);
        }
    }

    public String path;

    public final MutableLiveData<List<WaitingListDocumentDTO>> waitingList;

    public final MutableLiveData<Boolean> loading;

    public WaitingListViewModel() {
        MutableLiveData<List<WaitingListDocumentDTO>> liveData = new MutableLiveData<>();
        this.waitingList = liveData;
        this.path = "";

        MutableLiveData<Boolean> loading = new MutableLiveData<>();
        this.loading = loading;
        // loadingState is the same LiveData object as loading, so setLoading updates both.
        this.loadingState = loading;

        // Field initializers run before this constructor body, so message and loadingFlow already
        // exist when they are wrapped as read-only state flows.
        this.messageFlow = FlowKt.asStateFlow(this.message);
        this.loadingFlowState = FlowKt.asStateFlow(this.loadingFlow);
    }

    public final void setLoading(boolean z) {
        this.loading.setValue(z);
    }

    public final StateFlow<String> messageFlow;
    public final StateFlow<Boolean> loadingFlowState;

    public final MutableLiveData loadingState;

}
