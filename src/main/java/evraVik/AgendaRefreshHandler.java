/*
 * Callback that, given an integer code, opens the activity's waiting-list form when the code is 1
 * and then reloads the day's slots on every call.
 */
package evraVik;

import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AgendaRefreshHandler extends Lambda implements Function1 {
    public final PeluqueroCitaActivity activity;

    public AgendaRefreshHandler(PeluqueroCitaActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        // A non-Number argument throws ClassCastException, and any code other than 1 skips only
        // the form.
        if (((Number) o).intValue() == 1) {
            activity.openWaitingListForm();
        }

        activity.loadDaySlots();
        return Unit.INSTANCE;
    }
}
