/*
 * Callback for the free-slot lookup. When the result code is 1 and the payload is a String, an
 * empty payload shows the activity's current appointments directly, and a non-empty one asks
 * FirebaseDatabaseUtil for the booked appointments of the selected date key, continuing in
 * AgendaSlotsLoaded. A failed result or a non-String payload dismisses the loading dialog and
 * shows a no-schedule alert instead.
 */
package evraVik;

import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

import agenda2.AppointmentAdapter;
import app.booking.ResultLog;
import app.callbacks.DialogClickListener;
import app.firebase.FirebaseDatabaseUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.Date;

public final class CheckFreeSlotCallback extends Lambda implements Function1 {

    private final PeluqueroCitaActivity activity;

    /**
     * Shared holder whose current value is read once per successful callback and forwarded to
     * AgendaSlotsLoaded.
     */
    private final Ref.IntRef bonoCounter;

    public CheckFreeSlotCallback(PeluqueroCitaActivity activity, Ref.IntRef bonoCounter) {
        super(1);
        this.activity = activity;
        this.bonoCounter = bonoCounter;
    }

    @Override
    public final Object invoke(Object milestoneO) {
        ResultLog milestone = (ResultLog) milestoneO;
        Intrinsics.checkNotNullParameter(milestone, "milestoneO");
        Log.d("PeluqueroCitaActivity", milestone.logText);
        System.out.print((Object) "\u26a1\ufe0f Ejecutando compruebaCitaLibre()");
        final String data = milestone.data instanceof String ? (String) milestone.data: null;
        // Both conditions are needed: a non-String payload becomes null, and any result other than
        // 1 falls through to the alert.
        if ((data != null) && (milestone.result == 1)) {
            // Read at callback time, so changes made through the shared IntRef before this point
            // are included.
            final int n = this.bonoCounter.element;
            final int defaultMilestoneIndex = PeluqueroCitaActivity.DEFAULT_MILESTONE_INDEX;

            final PeluqueroCitaActivity activity = this.activity;
            System.out.print((Object) "\u26a1\ufe0f Ejecutando algoritmoCitas()");
            final Date selectedDate = activity.selectedDate;
            // Without a selected date the loading dialog is dismissed and the method returns
            // without any alert.
            if (selectedDate == null) {
                Log.d("PeluqueroCitaActivity", "\u274c Error al obtener self.dateSelected");
                activity.getLoadingDialog().dismiss();
            } else {
                // No schedule data: show the current appointments as they are
                if (data.length() == 0) {
                    activity.getLoadingDialog().dismiss();
                    activity.binding.recyclerViewCitas.setAdapter(new AppointmentAdapter(activity.appointments, activity));
                } else {
                    // AgendaSlotsLoaded receives the schedule payload, the selected date and the
                    // counter value, and handles the booked appointments when they arrive.
                    final AgendaSlotsLoaded appointmentSlotsLoaded = new AgendaSlotsLoaded(activity, data, selectedDate, n);
                    FirebaseDatabaseUtil.fetchBookedAppointments(String.valueOf(activity.hairdresserUid), String.valueOf(activity.agendaId), activity.selectedDateKey, appointmentSlotsLoaded);
                }
            }

            return Unit.INSTANCE;
        }
        // Reached when the result code is not 1 or the payload is not a String.
        this.activity.getLoadingDialog().dismiss();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.activity);
        alertDialog.setTitle("");
        alertDialog.setMessage("\ud83d\udea8 No hay horario asignado para este d\u00eda.\nError, por favor contacta por Instagram con @peluqueria_app o por correo a soporte@peluqueria.example gracias \ud83d\ude0a");
        alertDialog.setPositiveButton("Ok", new DialogClickListener(9));
        alertDialog.show();
        return Unit.INSTANCE;
    }
}
