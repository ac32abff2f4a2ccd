package app.waitinglist;

import androidx.lifecycle.g0_2;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import app.appointments.AppUtils;
import app.booking.ResultLog;
import app.callbacks.CallbackDelegate;
import app.model.WaitingListEntry;

import app.flow.a0_2;
import app.flow.m0_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import qf.z_2;

public final class WaitingListViewModel extends g0_2 {

    public String barberShopId;

    public String email;

    public String fullName;

    public String huid;

    public String phone;

    public Integer queueNumber;

    public String salonName;

    public String userId;

    public final m0_2 message = l8.a_2.l("");

    public final m0_2 loadingFlow = l8.a_2.l(Boolean.FALSE);

    public final void fetchWaitingLists() {
        String user = this.userId;
        String barberShopId = this.barberShopId;
        String huid = this.huid;
        // Nothing is fetched unless user, shop id and huid are all set. Otherwise the list keeps
        // its current value.
        if (user != null && barberShopId != null && huid != null) {
            WaitingListSuccessHandler milestoneO = new WaitingListSuccessHandler(this);
            // A blank shop id is reported through the success handler with null data, so the list
            // stays unchanged.
            boolean allBlank = AppUtils.isBlank(barberShopId);
            if (allBlank) {
                milestoneO.invoke(new ResultLog(
                    null, 6, null, "\ud83d\udcc4 FirebaseDatabaseUtil fetchWaitingListDocuments:someParamEmpty \u274c"));
                return;
            }
            // Only references dated today or later are read. Firestore compares these as strings,
            // so the format must sort in the same order as the dates.
            String todayDate = AppUtils.formatDate(new Date(), 1);
            z_2 waitingLists = new z_2();
            waitingLists.a = new ArrayList();
            com.google.firebase.firestore.e_2 to = FirebaseFirestore.b().a("users").i(user)
                    .a("waiting_lists");
            Task haha = to
                    .f(new com.google.firebase.firestore.b_2.a_2(oc.h_2.a("date"), qc.l_2.a_2.GREATER_THAN_OR_EQUAL, todayDate))
                    .b();
            // The handler filters the references, then fetches each document. Failure of this
            // first query goes to FirestoreFailureListener, which uses the same success handler.
            WaitingListQueryHandler milestoneId = new WaitingListQueryHandler(barberShopId, huid, user, milestoneO, waitingLists);
            haha.addOnSuccessListener(new CallbackDelegate(1, milestoneId))
                .addOnFailureListener(new FirestoreFailureListener(milestoneO, "fetchWaitingListDocuments", 0));
        } else {
            new androidx.lifecycle.t_2<>(0);
        }
    }

    public String path;

    public final androidx.lifecycle.t_2<List<WaitingListEntry>> waitingList;

    public final androidx.lifecycle.t_2<Boolean> loading;

    /**
     * path starts empty. loadingState is the same LiveData object as loading.
     */
    public WaitingListViewModel() {
        androidx.lifecycle.t_2<List<WaitingListEntry>> liveData = new androidx.lifecycle.t_2<>();
        this.waitingList = liveData;
        this.path = "";

        androidx.lifecycle.t_2<Boolean> loading = new androidx.lifecycle.t_2<>();
        this.loading = loading;
        this.loadingState = loading;

        this.messageFlow = new a0_2<>(this.message, null);
        this.loadingFlowState = new a0_2<>(this.loadingFlow, null);
    }

    public final void setLoading(boolean z) {
        this.loading.j(z);
    }

    public final a0_2 messageFlow;
    public final a0_2 loadingFlowState;

    public final androidx.lifecycle.t_2 loadingState;

}
