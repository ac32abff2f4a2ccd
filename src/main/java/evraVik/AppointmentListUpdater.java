/*
 * Handles the result of loading the user's bonos for the agenda. When the result's data is an
 * ArrayList, it becomes the activity's services list and is shown in the bonos recycler view
 * through a new BonoAdapter. Any other data, null included, hides that view. Afterwards the agenda
 * properties are loaded, so they always follow the bono load.
 */
package evraVik;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.util.Log;
import android.view.View;

import agenda2.BonoAdapter;
import app.booking.ResultLog;
import app.ui.AgendaBinding;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

import java.util.ArrayList;

public final class AppointmentListUpdater extends Lambda implements Function1 {
    public final PeluqueroCitaActivity activity;
    /**
     * Set only by the constructor and always true, so every invocation ends by loading the agenda
     * properties.
     */
    public final boolean refreshCalendar;

    public AppointmentListUpdater(PeluqueroCitaActivity activity) {
        super(1);
        this.activity = activity;
        this.refreshCalendar = true;
    }

    @Override
    public final Object invoke(Object milestoneO) {
        ResultLog milestone = (ResultLog) milestoneO;
        Intrinsics.checkNotNullParameter(milestone, "milestoneO");
        Log.d("PeluqueroCitaActivity", milestone.logText);
        Object obj = milestone.data;
        ArrayList arrayList = obj instanceof ArrayList ? (ArrayList) obj : null;
        if (arrayList != null) {
            AgendaBinding agendaBinding = activity.binding;
            // The activity's binding must be initialised before this callback runs; otherwise this
            // throws.
            if (agendaBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            agendaBinding.bonosAgendaRecyclerView.setVisibility(View.VISIBLE);
            activity.getClass();
            // Assigned before the adapter is built, because the adapter is handed
            // activity2.services rather than the local list.
            activity.services = arrayList;
            PeluqueroCitaActivity activity2 = activity;
            AgendaBinding agendaBinding2 = activity2.binding;
            if (agendaBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            agendaBinding2.bonosAgendaRecyclerView.setAdapter(new BonoAdapter(activity2.now, activity2, activity2.services, activity2));
        } else {
            AgendaBinding agendaBinding3 = activity.binding;
            if (agendaBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            agendaBinding3.bonosAgendaRecyclerView.setVisibility(View.GONE);
        }
        if (refreshCalendar) {
            PeluqueroCitaActivity.loadAgendaProperties(activity);
        }
        return Unit.INSTANCE;
    }
}
