/*
 * Callback of one argument that receives a ResultLog and hands it, together with the appointment,
 * slot, date, barber id and note captured at construction, to a CancelAppointmentTask that runs on
 * the activity's UI thread.
 */
package evraVik;

import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

import app.booking.Appointment;
import app.booking.ResultLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppointmentUiUpdate extends Lambda implements Function1 {

    private final PeluqueroCitaActivity activity;

    private final Appointment data;

    private final int slot;

    private final String date;

    private final String barberId;

    private final String note;

    public AppointmentUiUpdate(PeluqueroCitaActivity activity, Appointment appointment, int slot, String date, String barberId, String note) {
        // Arity 1 for the Kotlin Lambda base, matching Function1.
        super(1);
        this.activity = activity;
        this.data = appointment;
        this.slot = slot;
        this.date = date;
        this.barberId = barberId;
        this.note = note;
    }


    @Override
    public final Object invoke(Object milestoneO) {
        // A non-ResultLog argument fails this cast with ClassCastException, and a null one fails
        // the check below, so nothing is posted in either case.
        ResultLog milestone = (ResultLog) milestoneO;
        Intrinsics.checkNotNullParameter(milestone, "milestoneO");
        // The result is handled on the UI thread
        this.activity.runOnUiThread(new CancelAppointmentTask(milestone, this.data, this.slot, this.date, this.barberId, this.note, this.activity));
        return Unit.INSTANCE;
    }
}
