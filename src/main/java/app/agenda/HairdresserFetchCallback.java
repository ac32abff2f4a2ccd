/*
 * Joins the per-barber profile reads started by HairdresserSnapshotListener. Each call adds the
 * received profile, if any, to the shared list and counts one answer. When the count reaches the
 * number of visible ids, it reports the collected list with code 1. One instance must therefore be
 * shared by all reads of a batch, with a counter that starts at zero.
 */
package app.agenda;

import app.booking.ResultLog;
import app.booking.UserProfile2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.ArrayList;

/**
 * Collects each downloaded barber and reports the whole list once every
 * visible barber has answered.
 */
public final class HairdresserFetchCallback extends Lambda implements Function1 {

    public final ObjectRef<ArrayList<UserProfile2>> appointments;
    /**
     * Counts every answer, successful or not, so that a failed or blank-id answer still lets the
     * batch complete.
     */
    public final IntRef counter;
    public final ObjectRef<ArrayList<String>> visibleIds;
    public final Function1<ResultLog, Unit> callback;
    public final String operation;

    public HairdresserFetchCallback(
            String operation, Function1 callback,
            IntRef counter,
            ObjectRef appointments,
            ObjectRef visibleIds
    ) {
        super(1);
        this.appointments = appointments;
        this.counter = counter;
        this.visibleIds = visibleIds;
        this.callback = callback;
        this.operation = operation;
    }

    @Override
    public Object invoke(Object milestoneO) {
        ResultLog results = (ResultLog) milestoneO;
        Intrinsics.checkNotNullParameter(results, "milestoneO");
        Object data = results.data;
        // Results whose data is not a UserProfile2 add nothing but are still counted. For example,
        // three visible ids with one failure report a list of two profiles.
        UserProfile2 user2 = (data instanceof UserProfile2) ? (UserProfile2) data : null;
        if (user2 != null) this.appointments.element.add(user2);
        counter.element++;
        // Tests for equality, not greater-or-equal, so the report fires once: on the answer that
        // makes the count equal the list size.
        if (counter.element ==
                this.visibleIds.element.size()) this.callback.invoke(new ResultLog(
                this.appointments.element, 1, null,
                new StringBuilder("\uD83D\uDCC4 FirebaseDatabaseUtil").append(' ').append(this.operation).append(":successful \uD83D\uDC4D -> datos descargados correctamente").toString()
        ));
        return Unit.INSTANCE;
    }

}
