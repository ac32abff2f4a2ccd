/*
 * Publishes a fetched waiting list to the view model when the ResultLog carries an ArrayList as
 * its data.
 */
package app.waitinglist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import app.booking.ResultLog;

public final class WaitingListSuccessHandler extends Lambda implements Function1 {
    public final WaitingListViewModel viewModel;

    public WaitingListSuccessHandler(WaitingListViewModel waitingListViewModel) {
        super(1);
        this.viewModel = waitingListViewModel;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        ResultLog milestoneO = (ResultLog) obj;
        Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");
        Object data = milestoneO.data;
        ArrayList waitingList;
        // Null data or data of any other type, including another List implementation, leaves
        // waitingList unchanged. The blank-shop-id result from fetchWaitingLists therefore changes
        // nothing, and the loading flag is not touched here.
        if (data instanceof ArrayList) {
            waitingList = (ArrayList) data;
        } else {
            waitingList = null;
        }
        if (waitingList != null) {
            this.viewModel.waitingList.setValue(waitingList);
        }
        return Unit.INSTANCE;
    }
}
