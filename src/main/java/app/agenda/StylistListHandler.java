package app.agenda;

import android.util.Log;

import app.appointments.AppUtils;
import app.booking.ResultLog;
import app.booking.UserProfile2;
import app.firebase.AgendaPropertiesListener;
import app.ui.AgendaBinding;

import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultiplePorSillonV2Activity;

import java.util.ArrayList;

/**
 * Handles the stylist list result: shows an alert for result 5,
 * otherwise stores the stylists and loads each one's agenda properties.
 */
public final class StylistListHandler extends qf.k_2 implements pf.l_2 {
    public final AgendaMultiplePorSillonV2Activity activity;

    public StylistListHandler(AgendaMultiplePorSillonV2Activity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        ResultLog milestoneO = (ResultLog) obj;
        qf.j_2.f(milestoneO, "milestoneO");
        Log.d(this.activity.logTag, milestoneO.logText);
        if (milestoneO.result == 5) {
            this.activity.getLoadingDialog().dismiss();
            AgendaBinding binding = this.activity.binding;
            if (binding == null) {
                qf.j_2.l("binding");
                throw null;
            }
            binding.contentLayout.setVisibility(4);
            AppUtils.showAlert(
                this.activity,
                String.valueOf(milestoneO.source),
                "",
                "Ok",
                null,
                Boolean.TRUE,
                new FinishActivityHandler(this.activity));
        } else {
            qf.x_2 counter = new qf.x_2();
            Object data = milestoneO.data;
            ArrayList<UserProfile2> stylists = null;
            if (data instanceof ArrayList) {
                stylists = (ArrayList<UserProfile2>) data;
            }
            if (stylists != null) {
                Log.d(this.activity.logTag, String.valueOf(stylists.size()));
                this.activity.services = stylists;
                AgendaMultiplePorSillonV2Activity act = this.activity;
                for (UserProfile2 profile : stylists) {
                    // Load AgendaProperties for each stylist
                    String uidPeluquero = profile.uid;
                    String salonKey = String.valueOf(act.salonId);
                    ChairLoadHandler handler = new ChairLoadHandler(counter, act, profile, stylists);
                    qf.j_2.f(uidPeluquero, "uidPeluquero");
                    qb.h_2.a().d("agendas").j(uidPeluquero).j(salonKey)
                        .j("properties").b(new AgendaPropertiesListener(uidPeluquero, handler));
                }
            }
        }
        return ff.l_2.a;
    }
}
