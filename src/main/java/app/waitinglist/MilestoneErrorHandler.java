package app.waitinglist;

import app.booking.LogEntry;

/**
 * Loading is always cleared. On result 1 it shows the details, sets loadingFlow to true and
 * reloads the lists.
 */
public final class MilestoneErrorHandler extends qf.k_2 implements pf.l_2 {
    public final WaitingListViewModel viewModel;

    public MilestoneErrorHandler(WaitingListViewModel waitingListViewModel) {
        super(1);
        this.viewModel = waitingListViewModel;
    }

    @Override // pf.l_2
    public final Object invoke(Object obj) {
        LogEntry milestone = (LogEntry) obj;
        qf.j_2.f(milestone, "milestone");
        this.viewModel.setLoading(false);
        if (milestone.result == 1) {
            WaitingListViewModel viewModel = this.viewModel;
            String details = milestone.details;
            // Null details are shown as an empty message.
            if (details == null) {
                details = "";
            }
            viewModel.message.setValue(details);
            viewModel.loadingFlow.setValue(Boolean.TRUE);
            this.viewModel.fetchWaitingLists();
        }
        return ff.l_2.a;
    }
}
