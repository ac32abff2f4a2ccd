/*
 * Applies a removal result to the view model. It first clears the loading flag. A result of 1 then
 * drops every entry whose documentIdUserNode equals the given user id, publishes the details as
 * the message and sets loadingFlow to true.
 */
package app.waitinglist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;


import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.booking.LogEntry;

public final class MilestoneRemoveHandler extends Lambda implements Function1 {
    public final WaitingListViewModel viewModel;
    public final String userId;

    public MilestoneRemoveHandler(WaitingListViewModel waitingListViewModel, String userId) {
        super(1);
        this.viewModel = waitingListViewModel;
        this.userId = userId;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        LogEntry milestone = (LogEntry) obj;
        Intrinsics.checkNotNullParameter(milestone, "milestone");
        this.viewModel.setLoading(false);
        if (milestone.result == 1) {
            WaitingListViewModel viewModel = this.viewModel;
            String removedUserId = this.userId;
            // Current list value, treating the unset marker as no value
            Object value = viewModel.waitingList.getValue();
            List list = (List) value;
            Collection collection;
            if (list != null) {
                // The list is copied rather than edited in place, and the copy becomes the new
                // value, so LiveData observers receive a fresh list. With no current list, an
                // empty list is published.
                collection = CollectionsKt.toMutableList(list);
            } else {
                collection = new ArrayList();
            }
            // removeIf drops all matches: for entries owned by u1, u2 and u1 with user id u1, only
            // the u2 entry remains.
            collection.removeIf(new FunctionPredicate(new UserIdMatcher(removedUserId)));
            viewModel.waitingList.setValue((List) collection);
            String details = milestone.details;
            if (details == null) {
                details = "";
            }
            viewModel.message.setValue(details);
            viewModel.loadingFlow.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
