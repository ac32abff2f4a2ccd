/*
 * Collects per-hairdresser profile results for a barbershop and delivers one combined list. Each
 * invoke handles one hairdresser's ResultLog and increments the counter. The counter is compared
 * with the size of the whole hairdressers list, so delivery relies on the counter, result lists
 * and callback being shared by the instances for all hairdressers. When the count is reached, the
 * positioned and unpositioned groups are sorted, appended to mergedResults and sent with status 1.
 */
package app.firebase;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.booking.PositionHairdresserTuple;
import app.booking.ResultLog;
import app.booking.UserProfile;
import app.booking.UserProfile2;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class HairdressersFetchCallback extends Lambda implements Function1 {

    @Override
    public final Object invoke(Object value) {
        ResultLog milestone = (ResultLog)value;

        Intrinsics.checkNotNullParameter(milestone, "milestoneO");
        Log.d("\ud83d\udcc4 FirebaseDatabaseUtil", milestone.logText);
        ++this.counter.element;
        // Statuses 3 and 2 count as failures: they are written to error_log under the
        // hairdresser's uid and add nothing to the results.
        if (milestone.result != 3 && milestone.result != 2) {
            // Any other status whose data is not a UserProfile2 is dropped without a report, but
            // it still counts toward completion.
            UserProfile2 profile = milestone.data instanceof UserProfile2 ? (UserProfile2)milestone.data : null;

            if (profile != null) {
                // The tuple takes its position, image reference and alert message from the
                // hairdresser and its profile from the result. A null position puts the tuple in
                // the unpositioned group.
                if (this.hairdresser.position != null) {
                    this.withIdResults.add(new PositionHairdresserTuple(this.hairdresser.position, this.hairdresser.profileImageReference, profile, this.hairdresser.alertMessage));
                } else {
                    this.withoutIdResults.add(new PositionHairdresserTuple(null, this.hairdresser.profileImageReference, profile, this.hairdresser.alertMessage));
                }
            }
        } else {
            FirestoreUtil.reportError(this.hairdresser.uid, "\ud83d\udcc4 FirebaseDatabaseUtil", "fetchAllHairdressersOfBarberShop", milestone.logText);
        }

        // once every hairdresser has answered, error or not, sort both groups and deliver them
        // merged
        if (this.counter.element == this.hairdressers.size()) {
            List list = this.withIdResults;
            if (list.size() > 1) {
                CollectionsKt.sortWith(list, new BarberComparator<>());
            }

            list = this.withoutIdResults;
            if (list.size() > 1) {
                CollectionsKt.sortWith(list, new ItemComparator<>());
            }

            // Positioned hairdressers come first. With three hairdressers where one failed, the
            // counter still reaches 3 and the merged list holds two entries.
            this.mergedResults.addAll(this.withIdResults);
            this.mergedResults.addAll(this.withoutIdResults);
            this.callback.invoke(new ResultLog(this.mergedResults, 1, null, "\ud83d\udcc4 FirebaseDatabaseUtil fetchAllHairdressersOfBarberShop:successful \ud83d\udc4d "));
        }

        return Unit.INSTANCE;
    }

    public final Ref.IntRef counter;
    public final UserProfile hairdresser;
    public final List<UserProfile> hairdressers;
    public final ArrayList<PositionHairdresserTuple> withIdResults;
    public final ArrayList<PositionHairdresserTuple> withoutIdResults;
    public final ArrayList<PositionHairdresserTuple> mergedResults;
    public final Function1<ResultLog, Unit> callback;

    public HairdressersFetchCallback(Ref.IntRef counter, UserProfile hairdresser, ArrayList hairdressers, ArrayList withIdResults, ArrayList withoutIdResults, ArrayList mergedResults, Function1 callback) {
        super(1);
        this.counter = counter;
        this.hairdresser = hairdresser;
        this.hairdressers = hairdressers;
        this.withIdResults = withIdResults;
        this.withoutIdResults = withoutIdResults;
        this.mergedResults = mergedResults;
        this.callback = callback;
    }
}
