package callbacks;

import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Answer to the full-day dialog that offers the waiting list: yes (1) opens the waiting-list form,
 * any other answer loads the day as usual.
 */
public final class IgnoreWaitingCallback extends Lambda implements Function1 {

    public final PeluqueroCitaActivity activity;

    public IgnoreWaitingCallback(PeluqueroCitaActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        if (((Number) value).intValue() == 1) {
            this.activity.openWaitingListForm();
        } else {
            this.activity.loadDaySlots();
        }
        return Unit.INSTANCE;
    }
}
