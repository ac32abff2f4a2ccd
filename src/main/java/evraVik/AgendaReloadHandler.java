/*
 * Callback that ignores the integer it receives and reloads the activity's day slots on every
 * call.
 */
package evraVik;

import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AgendaReloadHandler extends Lambda implements Function1 {
    public final PeluqueroCitaActivity activity;

    public AgendaReloadHandler(PeluqueroCitaActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        ((Number) o).intValue();

        this.activity.loadDaySlots();
        return Unit.INSTANCE;
    }


}
