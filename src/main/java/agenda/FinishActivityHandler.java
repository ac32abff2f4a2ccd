/*
 * Callback taking an integer argument that closes the agenda activity. The argument is cast to
 * Number, so a non-numeric value throws, but its value is ignored and every call finishes the
 * screen.
 */
package agenda;

import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FinishActivityHandler extends Lambda implements Function1 {
    public final AgendaMultipleActivity activity;

    public FinishActivityHandler(AgendaMultipleActivity agendaMultipleActivity) {
        super(1);
        this.activity = agendaMultipleActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
