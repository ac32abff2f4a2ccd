package app.waitinglist;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.booking.LogEntry;

/**
 * Handles the result of removing a user. Loading is always cleared. Only result 1 changes the list
 * and the message.
 */
public final class MilestoneRemoveHandler extends qf.k_2 implements pf.l_2 {
    public final WaitingListViewModel viewModel;
    public final String userId;

    public MilestoneRemoveHandler(WaitingListViewModel waitingListViewModel, String userId) {
        super(1);
        this.viewModel = waitingListViewModel;
        this.userId = userId;
    }

    @Override // pf.l_2
    public final Object invoke(Object obj) {
        LogEntry milestone = (LogEntry) obj;
        qf.j_2.f(milestone, "milestone");
        this.viewModel.setLoading(false);
        if (milestone.result == 1) {
            WaitingListViewModel viewModel = this.viewModel;
            String removedUserId = this.userId;
            // Current list value, treating the unset marker as no value
            Object value = viewModel.waitingList.e;
            List list = (List) (value == LiveData.k ? null : value);
            Collection collection;
            // If the list has no value yet, an empty list is published after the removal.
            if (list != null) {
                collection = gf.p_2.G1(list);
            } else {
                collection = new ArrayList();
            }
            // Removes every entry with a matching userId, not just the first one.
            collection.removeIf(new FunctionPredicate(new UserIdMatcher(removedUserId)));
            ((androidx.lifecycle.t_2) viewModel.waitingList).j(collection);
            String details = milestone.details;
            // Null details are shown as an empty message.
            if (details == null) {
                details = "";
            }
            viewModel.message.setValue(details);
            viewModel.loadingFlow.setValue(Boolean.TRUE);
        }
        return ff.l_2.a;
    }
}
