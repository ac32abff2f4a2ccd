/*
 * Collects the outcome of one hairdresser lookup into a list shared with its sibling collectors.
 * It fires the aggregate success callback when the last lookup answers. Every result counts toward
 * completion, but only results carrying a UserProfile2 are added to the list.
 */
package app.firebase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.booking.ResultLog;
import app.booking.UserProfile2;

import java.util.ArrayList;

public final class BarberResultCollector extends Lambda implements Function1 {
    public final Ref.ObjectRef<ArrayList<UserProfile2>> barberDataList;
    public final Ref.IntRef counter;
    public final Ref.ObjectRef<ArrayList<String>> foundIds;
    public final Function1<ResultLog, Unit> onResult;
    public final String tag;

    @Override // Function1
    public final Object invoke(Object obj) {
        ResultLog milestoneO = (ResultLog) obj;
        Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");
        Object data = milestoneO.data;
        // Failed lookups carry no UserProfile2, so they are left out of the list but still counted
        // below.
        UserProfile2 userProfile2 = data instanceof UserProfile2 ? (UserProfile2) data : null;
        if (userProfile2 != null) {
            this.barberDataList.element.add(userProfile2);
        }
        // Report once every found barber has answered
        int answered = this.counter.element + 1;
        this.counter.element = answered;
        // With three found ids where one lookup fails, the third answer makes the count 3, and a
        // two-item list is reported with code 1.
        if (answered == this.foundIds.element.size()) {
            this.onResult.invoke(new ResultLog(this.barberDataList.element, 1, null, new StringBuilder("\ud83d\udcc4 FirebaseDatabaseUtil").append(' ').append(this.tag).append(":successful \ud83d\udc4d -> datos descargados correctamente").toString()));
        }
        return Unit.INSTANCE;
    }

    public BarberResultCollector(String tag, Function1 onResult, Ref.IntRef counter, Ref.ObjectRef<ArrayList<UserProfile2>> barberDataList, Ref.ObjectRef<ArrayList<String>> foundIds) {
        super(1);
        this.barberDataList = barberDataList;
        this.counter = counter;
        this.foundIds = foundIds;
        this.onResult = onResult;
        this.tag = tag;
    }
}
