package evraVik;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.booking.Barbershop;
import app.booking.ResultLog;
import app.firebase.FirestoreUtil;

import java.util.Date;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

/**
 * Only posts work to the UI thread. The milestone, the activity and the shared barbershop holder
 * go into the posted Runnable.
 */
public final class RunOnUiThreadAction extends Lambda implements Function1 {
    public final PeluqueroCitaActivity activity;
    public final Ref.ObjectRef<Barbershop> resultHolder;

    public RunOnUiThreadAction(PeluqueroCitaActivity activity, Ref.ObjectRef<Barbershop> resultHolder) {
        super(1);
        this.activity = activity;
        this.resultHolder = resultHolder;
    }

    @Override
    public final Object invoke(Object milestoneO) {
        ResultLog milestone = (ResultLog) milestoneO;
        Intrinsics.checkNotNullParameter(milestone, "milestoneO");
        PeluqueroCitaActivity activity = this.activity;
        activity.runOnUiThread(() -> {
            // The server date (or the device date the API falls back to) becomes the screen's
            // "now" and the calendar opens on its month; then the user's bonos with this
            // hairdresser are loaded, and after them the agenda properties.
            Object data = milestone.data;
            activity.now = data instanceof Date ? (Date) data : new Date();
            // The salon's closed dates (7) and closed week days (3) mark the calendar; the agenda
            // properties loaded next may put the stylist's own week in place of the salon's.
            activity.restrictedDates.addAll(resultHolder.element.getClosedDates());
            activity.specialDateKeys.addAll(resultHolder.element.getClosedWeekdays());
            activity.showAgenda();
            FirestoreUtil.fetchUserBono(activity.currentUid, String.valueOf(activity.hairdresserUid), new AppointmentListUpdater(activity));
        });
        return Unit.INSTANCE;
    }
}
