package agenda;

import app.booking.Barbershop;
import app.booking.ResultLog;

import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the server-date result and hands it to DeferredTask kind 0 on the UI thread, because
 * that step updates views and shows dialogs.
 */
public final class ScheduleUpdateHandler extends Lambda implements Function1 {

    public final AgendaMultipleActivity activity;
    public final Barbershop detail;

    public ScheduleUpdateHandler(AgendaMultipleActivity agendaMultipleActivity, Barbershop barbershop) {
        super(1);
        this.activity = agendaMultipleActivity;
        this.detail = barbershop;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ResultLog resultLog = (ResultLog) obj;
        Intrinsics.checkNotNullParameter(resultLog, "milestoneCurrentDate");
        this.activity.runOnUiThread(new DeferredTask(resultLog, this.activity, this.detail, 0));
        return Unit.INSTANCE;
    }
}
