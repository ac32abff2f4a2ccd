/*
 * Receives the service list result, appends it to the activity, and only then starts a one-shot
 * read of the salon record that continues in CurrentDateHandler. The salon read is issued only
 * when a list has arrived, so CurrentDateHandler never runs for a missing or non-list result.
 */
package agenda;

import android.util.Log;

import app.booking.ResultLog;
import app.firebase.SalonCallback;

import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.firebase.database.FirebaseDatabase;

/**
 * Loads the service list, then reads the salon node once.
 */
public final class AppointmentsLoadHandler extends Lambda implements Function1 {
    public final AgendaMultipleActivity activity;

    public AppointmentsLoadHandler(AgendaMultipleActivity agendaMultipleActivity) {
        super(1);
        this.activity = agendaMultipleActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ResultLog milestoneO = (ResultLog) obj;
        Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");
        Log.d(this.activity.logTag, milestoneO.logText);
        Object obj2 = milestoneO.data;
        ArrayList arrayList = null;
        // Any payload that is not an ArrayList, including null, leaves arrayList null and ends the
        // chain quietly.
        if (obj2 instanceof ArrayList) {
            arrayList = (ArrayList) obj2;
        }
        if (arrayList != null) {
            AgendaMultipleActivity agendaMultipleActivity = this.activity;
            // The same items go into both services and extraServices, so both lists receive
            // identical entries.
            agendaMultipleActivity.services.addAll(arrayList);
            agendaMultipleActivity.extraServices.addAll(arrayList);
            String id = String.valueOf(agendaMultipleActivity.salonId);
            CurrentDateHandler action = new CurrentDateHandler(agendaMultipleActivity);
            // addListenerForSingleValueEvent reads hairdressing-salons/<salonId> once and does not
            // keep listening; SalonCallback gets the id together with CurrentDateHandler.
            FirebaseDatabase.getInstance().getReference("hairdressing-salons").child(id).addListenerForSingleValueEvent(new SalonCallback(id, action));
        }
        return Unit.INSTANCE;
    }
}
