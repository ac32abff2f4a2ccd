/*
 * Handles a LogEntry result for the waiting-list view model. It clears the loading flag for every
 * non-null entry. Only when the result is 1 does it publish the details text as the message, set
 * loadingFlow to true and reload the waiting lists.
 */
package app.waitinglist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.booking.LogEntry;

public final class MilestoneErrorHandler extends Lambda implements Function1 {
    public final WaitingListViewModel viewModel;

    public MilestoneErrorHandler(WaitingListViewModel waitingListViewModel) {
        super(1);
        this.viewModel = waitingListViewModel;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        LogEntry milestone = (LogEntry) obj;
        Intrinsics.checkNotNullParameter(milestone, "milestone");
        this.viewModel.setLoading(false);
        if (milestone.result == 1) {
            WaitingListViewModel viewModel = this.viewModel;
            String details = milestone.details;
            // A null details string becomes empty. A StateFlow drops a value equal to its current
            // one, so posting the same text again emits nothing new.
            if (details == null) {
                details = "";
            }
            viewModel.message.setValue(details);
            viewModel.loadingFlow.setValue(Boolean.TRUE);
            this.viewModel.fetchWaitingLists();
        }
        return Unit.INSTANCE;
    }
}
