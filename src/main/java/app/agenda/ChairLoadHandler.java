/*
 * Collects per-chair agenda settings: StylistListHandler creates one instance per stylist, all
 * sharing one IntRef counter, and each fires once when that stylist's properties read returns.
 * Each call adds the chair's open-day dates to disabledDates, appends a ServiceCartItem to
 * chairSelection and raises pendingIndex for chairs with a personal schedule. The call that brings
 * the counter up to the stylist count builds pendingDayKeys and requests the salon record, handing
 * it to AgendaDataHandler.
 */
package app.agenda;

import app.booking.AgendaProperties;
import app.booking.ResultLog;
import app.booking.UserProfile2;
import app.schedule.ServiceCart;
import app.schedule.ServiceCartItem;
import app.firebase.SalonCallback;

import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultiplePorSillonV2Activity;

import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Called once per stylist when their agenda properties have loaded.
 * When every stylist has been counted, loads the salon data and hands
 * it to AgendaDataHandler.
 */
public final class ChairLoadHandler extends Lambda implements Function1 {
    public final Ref.IntRef counter;
    public final AgendaMultiplePorSillonV2Activity activity;
    public final UserProfile2 chair;
    public final ArrayList<UserProfile2> chairs;

    public ChairLoadHandler(Ref.IntRef counter,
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
        Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");
        // The counter rises first and regardless of result code, so a failed or empty read still
        // counts toward completion and the salon request is still reached.
        this.counter.element++;

        AgendaProperties properties = new AgendaProperties();
        Object data = milestoneO.data;
        AgendaProperties agendaProperties = null;
        if (data instanceof AgendaProperties) {
            agendaProperties = (AgendaProperties) data;
        }
        // Missing or wrongly typed data falls back to a default AgendaProperties, so every stylist
        // still gets a cart item.
        if (agendaProperties == null) {
            agendaProperties = properties;
        }
        AgendaMultiplePorSillonV2Activity activity = this.activity;
        activity.disabledDates.addAll(agendaProperties.openDayDates());
        AgendaMultiplePorSillonV2Activity activity2 = this.activity;
        UserProfile2 profile = this.chair;
        ServiceCartItem agendaEntry = new ServiceCartItem(profile, agendaProperties, 0);
        ServiceCart chairSelection = activity2.chairSelection;
        // Items are appended in callback arrival order, which need not match the order of the
        // stylist list.
        chairSelection.items.add(agendaEntry);
        if (!agendaProperties.personalSchedule.arraySchedule.isEmpty()) {
            this.activity.pendingIndex++;
        }
        // Equality gates the salon request so it fires once: with 3 stylists the third callback
        // sees 3 == 3, while earlier ones see 1 and 2.
        if (this.chairs.size() == this.counter.element) {
            // All stylists loaded, proceed to AgendaDataHandler
            AgendaMultiplePorSillonV2Activity act = this.activity;
            // pendingDayKeys is built only after every chair item has been added, since
            // AgendaDataHandler reads it next.
            ArrayList<String> keys = act.chairSelection.build();
            act.pendingDayKeys = keys;
            AgendaMultiplePorSillonV2Activity act2 = this.activity;
            String salonKey = String.valueOf(act2.salonId);
            AgendaMultiplePorSillonV2Activity act3 = this.activity;
            AgendaDataHandler dataHandler = new AgendaDataHandler(act3);
            FirebaseDatabase.getInstance().getReference("hairdressing-salons").child(salonKey).addListenerForSingleValueEvent(
                new SalonCallback(salonKey, dataHandler));
        }
        return Unit.INSTANCE;
    }
}
