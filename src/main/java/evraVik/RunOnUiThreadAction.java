package evraVik;

import app.booking.Barbershop;
import app.booking.ResultLog;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

/**
 * Only posts work to the UI thread. The milestone, the activity and the shared barbershop holder
 * go into the posted Runnable.
 */
public final class RunOnUiThreadAction extends qf.k_2 implements pf.l_2 {
    public final PeluqueroCitaActivity activity;
    public final qf.z_2<Barbershop> resultHolder;

    public RunOnUiThreadAction(PeluqueroCitaActivity activity, qf.z_2<Barbershop> resultHolder) {
        super(1);
        this.activity = activity;
        this.resultHolder = resultHolder;
    }

    @Override
    public final Object invoke(Object milestoneO) {
        ResultLog milestone = (ResultLog) milestoneO;
        qf.j_2.f(milestone, "milestoneO");
        activity.runOnUiThread(new androidx.emoji2.text.g_2(milestone, activity, resultHolder, 1));
        return ff.l_2.a;
    }
}
