package app.waitinglist;

import app.booking.ResultLog;

/**
 * Handles a result whose data holds a path.
 */
public final class MilestoneIdHandler extends qf.k_2 implements pf.l_2 {
    public final WaitingListViewModel viewModel;

    public MilestoneIdHandler(WaitingListViewModel waitingListViewModel) {
        super(1);
        this.viewModel = waitingListViewModel;
    }

    @Override // pf.l_2
    public final Object invoke(Object obj) {
        ResultLog milestoneO = (ResultLog) obj;
        qf.j_2.f(milestoneO, "milestoneO");
        this.viewModel.setLoading(false);
        // Only result 1 with String data stores the path and refetches. Any other result just
        // clears loading.
        if (milestoneO.result == 1) {
            Object data = milestoneO.data;
            String string;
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
        return ff.l_2.a;
    }
}
