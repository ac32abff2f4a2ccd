package app.agenda;

import android.content.Context;

import androidx.appcompat.app.AlertController;

import app.booking.BlockStatus;
import app.booking.ResultLog;
import app.callbacks.PenaltyAlertClickListener;

import com.lantarel.CitasClient.App;
import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultiplePorSillonV2Activity;

import java.util.Arrays;

/**
 * Shows the restriction alert when the user is blocked, otherwise
 * continues with showTimeAvailableDialog.
 */
public final class RestrictionAlertHandler extends qf.k_2 implements pf.l_2 {
    public final AgendaMultiplePorSillonV2Activity activity;

    public RestrictionAlertHandler(AgendaMultiplePorSillonV2Activity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        ResultLog milestoneO = (ResultLog) obj;
        qf.j_2.f(milestoneO, "milestoneO");
        Object data = milestoneO.data;
        BlockStatus status = null;
        if (data instanceof BlockStatus) {
            status = (BlockStatus) data;
        }
        if (status != null) {
            AgendaMultiplePorSillonV2Activity act = this.activity;
            if (!status.blocked) {
                AgendaMultiplePorSillonV2Activity.showTimeAvailableDialog(act);
            } else {
                Object[] args0 = new Object[0];
                App ctx0 = App.instance;
                if (ctx0 == null) { qf.j_2.l("instance"); throw null; }
                String title = androidx.activity.result.c_2.g(args0, args0.length, ctx0, com.lantarel.CitasClient.R.string.RESTRIC_1, "App.instance.getString(stringRes, *formatArgs)");
                Object[] args1 = new Object[0];
                Context ctx1 = App.instance;
                if (ctx1 == null) { qf.j_2.l("instance"); throw null; }
                String body = ctx1.getString(com.lantarel.CitasClient.R.string.RESTRIC_2, Arrays.copyOf(args1, args1.length));
                qf.j_2.e(body, "App.instance.getString(stringRes, *formatArgs)");
                qf.j_2.f(act, "activity");
                androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(act);
                AlertController.b_2 alertBuilder = builder.a;
                alertBuilder.d = title;
                alertBuilder.f = body;
                alertBuilder.m = false;
                builder.c("OK", new PenaltyAlertClickListener(true, act, 2));
                builder.d();
            }
        }
        return ff.l_2.a;
    }
}
