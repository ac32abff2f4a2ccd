/*
 * Receives a ResultLog and clears the loading flag in every case. When the result is 1 and the
 * data is a String, it stores that string as the view model's path and reloads the waiting lists.
 */
package app.waitinglist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.booking.ResultLog;

public final class MilestoneIdHandler extends Lambda implements Function1 {
    public final WaitingListViewModel viewModel;

    public MilestoneIdHandler(WaitingListViewModel waitingListViewModel) {
        super(1);
        this.viewModel = waitingListViewModel;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        ResultLog milestoneO = (ResultLog) obj;
        Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");
        this.viewModel.setLoading(false);
        if (milestoneO.result == 1) {
            Object data = milestoneO.data;
            String string;
            // Data that is not a String, including null, leaves path unchanged and skips the
            // reload.
            if (data instanceof String) {
                string = (String) data;
            } else {
                string = null;
            }
            if (string != null) {
                WaitingListViewModel viewModel = this.viewModel;
                viewModel.path = string;
                viewModel.fetchWaitingLists();
            }
        }
        return Unit.INSTANCE;
    }
}
