/*
 * Handles the properties result for one agenda while the multiple-appointment screen loads. Every
 * instance shares one counter, the activity and the agenda list. Each answer adds its open dates
 * and a cart item to the activity, then increments the shared count. The answer that brings the
 * count up to the list size builds the service cart. It then starts one single-value read of the
 * salon's book properties and hands that result to CommonServicesLoader.
 */
package agenda;

import com.google.firebase.database.FirebaseDatabase;

import app.booking.AgendaProperties;
import app.booking.ResultLog;
import app.booking.UserProfile2;

import app.schedule.ServiceCartItem;

import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import listeners.BookPropertiesListener;

public final class AgendaItemLoaded extends Lambda implements Function1 {

    /**
     * This count is shared by every instance made for one agenda list. It must be a single object
     * across the list, or the size check would compare against a per-agenda count.
     */
    public final Ref.IntRef counter;
    public final AgendaMultipleActivity activity;
    public final UserProfile2 agenda;
    public final ArrayList<UserProfile2> agendas;

    public AgendaItemLoaded(Ref.IntRef counter, AgendaMultipleActivity agendaMultipleActivity, UserProfile2 agenda, ArrayList<UserProfile2> agendas) {
        super(1);
        this.counter = counter;
        this.activity = agendaMultipleActivity;
        this.agenda = agenda;
        this.agendas = agendas;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ResultLog resultLog = (ResultLog) obj;
        Intrinsics.checkNotNullParameter(resultLog, "milestoneO");
        this.counter.element++;
        // A default AgendaProperties is used when the result data is null or of another type, so
        // every answer still adds a cart item and its open dates.
        AgendaProperties agendaProperties = new AgendaProperties();
        Object obj2 = resultLog.data;
        if (obj2 instanceof AgendaProperties) {
            agendaProperties = (AgendaProperties) obj2;
        }
        this.activity.calendarDates.addAll(agendaProperties.openDayDates());
        this.activity.serviceCart.items.add(new ServiceCartItem(this.agenda, agendaProperties, 0));
        // serviceCount counts only agendas whose personal schedule has days, so it can end up
        // lower than the number of cart items. For example, 3 agendas with one empty schedule give
        // 3 items and a count of 2.
        if (!agendaProperties.personalSchedule.getScheduleDays().isEmpty()) {
            this.activity.serviceCount++;
        }
        // Once every agenda has answered, load the shared booking properties
        if (this.agendas.size() == this.counter.element) {
            AgendaMultipleActivity agendaMultipleActivity = this.activity;
            // The built cart labels are stored on the activity before the properties read starts.
            agendaMultipleActivity.unusedDateLabels = agendaMultipleActivity.serviceCart.build();
            String str = String.valueOf(this.activity.salonId);
            CommonServicesLoader commonServicesLoader = new CommonServicesLoader(this.activity);
            FirebaseDatabase.getInstance().getReference("hairdressing-salons").child(str).child("multiple_appointment_book").child("properties").addListenerForSingleValueEvent(new BookPropertiesListener(commonServicesLoader));
        }
        return Unit.INSTANCE;
    }
}
