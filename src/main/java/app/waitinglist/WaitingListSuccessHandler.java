package app.waitinglist;

import java.util.ArrayList;

import app.booking.ResultLog;

/**
 * Publishes a fetched list. It never touches loading.
 */
public final class WaitingListSuccessHandler extends qf.k_2 implements pf.l_2 {
    public final WaitingListViewModel viewModel;

    public WaitingListSuccessHandler(WaitingListViewModel waitingListViewModel) {
        super(1);
        this.viewModel = waitingListViewModel;
    }

    @Override // pf.l_2
    public final Object invoke(Object obj) {
        ResultLog milestoneO = (ResultLog) obj;
        qf.j_2.f(milestoneO, "milestoneO");
        Object data = milestoneO.data;
        ArrayList waitingList;
        // Data that is not an ArrayList, including null, leaves the current list unchanged.
        // Results built with no data therefore change nothing.
        if (data instanceof ArrayList) {
            waitingList = (ArrayList) data;
        } else {
            waitingList = null;
        }
        if (waitingList != null) {
            this.viewModel.waitingList.j(waitingList);
        }
        return ff.l_2.a;
    }
}
