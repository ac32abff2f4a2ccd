/*
 * Works as a one-argument callback that finishes the activity whenever it is invoked. The argument
 * must be a Number: it is unboxed and then discarded, and a non-Number value throws
 * ClassCastException before finish runs.
 */
package app.agenda;

import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultiplePorSillonV2Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FinishActivityHandler extends Lambda implements Function1 {
    public final AgendaMultiplePorSillonV2Activity activity;

    @Override
    public final Object invoke(Object value) {
        ((Number) value).intValue();
        this.activity.finish();
        return Unit.INSTANCE;
    }

    public FinishActivityHandler(AgendaMultiplePorSillonV2Activity activity) {
        super(1);
        this.activity = activity;
    }
}
