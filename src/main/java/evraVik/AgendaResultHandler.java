/*
 * Handles the result of a services request for the agenda screen. It first dismisses the loading
 * dialog and resets the selection and view. On failure it hides the service list, headers and
 * appointment view. On success with a list, it rebuilds the service sections on the UI thread,
 * shows a toast and starts the day-availability fetch.
 */
package evraVik;

import android.view.View;

import app.appointments.ProgressUtils;
import app.booking.ResultLog;
import android.view.Gravity;
import android.widget.Toast;
import com.lantarel.CitasClient.App;
import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class AgendaResultHandler extends Lambda implements Function1 {
    public final PeluqueroCitaActivity activity;

    public AgendaResultHandler(PeluqueroCitaActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        ResultLog milestoneO = (ResultLog) o;
        Object data = milestoneO.data;
        // Any data that is not an ArrayList, including null, leaves citas null, so a successful
        // result without a list changes nothing after the reset.
        ArrayList citas = data instanceof ArrayList ? (ArrayList) data : null;

        activity.getLoadingDialog().dismiss();
        activity.resetSelection();
        PeluqueroCitaActivity.hideEmptyState(activity, true);
        activity.resetView();

        if (milestoneO.result != 1) {
            ProgressUtils.handleSignInError(activity, true);
            activity.binding.grupoServiciosRecyclerView.setVisibility(View.GONE);
            activity.binding.titleBonosTextView.setVisibility(View.GONE);
            activity.binding.availableHoursTextView.setVisibility(View.GONE);
            activity.binding.citasView.setVisibility(View.GONE);
        } else {
            if (citas != null) {
                PeluqueroCitaActivity host = activity;
                // runOnUiThread runs the block at once when already on the UI thread and otherwise
                // queues it, so fetchDayAvailability(false) may start before the sections are
                // rebuilt.
                activity.runOnUiThread(() -> {
                    host.buildServiceSections(host.serviceGroups, citas);
                    Toast toast = Toast.makeText(host, App.instance.getString(R.string.AGENDA_SERVICIOS_ACTUALIZADOS), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    host.binding.grupoServiciosRecyclerView.setVisibility(View.VISIBLE);
                });

                activity.fetchDayAvailability(false);
            }
        }

        return Unit.INSTANCE;
    }


}
