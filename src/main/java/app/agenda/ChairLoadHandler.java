package app.agenda;

import app.booking.AgendaProperties;
import app.booking.ResultLog;
import app.booking.UserProfile2;
import app.chairs.ChairAgenda;
import app.chairs.ChairAgendaList;
import app.firebase.SalonCallback;

import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultiplePorSillonV2Activity;

import java.util.ArrayList;

/**
 * Called once per stylist when their agenda properties have loaded.
 * When every stylist has been counted, loads the salon data and hands
 * it to AgendaDataHandler.
 */
public final class ChairLoadHandler extends qf.k_2 implements pf.l_2 {
    public final qf.x_2 counter;
    public final AgendaMultiplePorSillonV2Activity activity;
    public final UserProfile2 chair;
    public final ArrayList<UserProfile2> chairs;

    public ChairLoadHandler(qf.x_2 counter,
                            AgendaMultiplePorSillonV2Activity activity,
                            UserProfile2 chair,
                            ArrayList<UserProfile2> chairs) {
        super(1);
        this.counter = counter;
        this.activity = activity;
        this.chair = chair;
        this.chairs = chairs;
    }

    @Override
    public final Object invoke(Object obj) {
        ResultLog milestoneO = (ResultLog) obj;
        qf.j_2.f(milestoneO, "milestoneO");
        this.counter.a++;

        AgendaProperties properties = new AgendaProperties();
        Object data = milestoneO.data;
        AgendaProperties agendaProperties = null;
        if (data instanceof AgendaProperties) {
            agendaProperties = (AgendaProperties) data;
        }
        if (agendaProperties == null) {
            agendaProperties = properties;
        }
        AgendaMultiplePorSillonV2Activity activity = this.activity;
        activity.disabledDates.addAll(agendaProperties.getDisabledDates());
        AgendaMultiplePorSillonV2Activity activity2 = this.activity;
        UserProfile2 profile = this.chair;
        ChairAgenda agendaEntry = new ChairAgenda(profile, agendaProperties, 0);
        ChairAgendaList chairSelection = activity2.chairSelection;
        chairSelection.items.add(agendaEntry);
        if (!agendaProperties.schedule.getDays().isEmpty()) {
            this.activity.pendingIndex++;
        }
        if (this.chairs.size() == this.counter.a) {
            // All stylists loaded, proceed to AgendaDataHandler
            AgendaMultiplePorSillonV2Activity act = this.activity;
            ArrayList<String> keys = act.chairSelection.getDayKeys();
            act.pendingDayKeys = keys;
            AgendaMultiplePorSillonV2Activity act2 = this.activity;
            String salonKey = String.valueOf(act2.salonId);
            AgendaMultiplePorSillonV2Activity act3 = this.activity;
            AgendaDataHandler dataHandler = new AgendaDataHandler(act3);
            qb.h_2.a().d("hairdressing-salons").j(salonKey).b(
                new SalonCallback(salonKey, dataHandler));
        }
        return ff.l_2.a;
    }
}
