/*
 * After the notification step, logs its text and registers the client with the hairdresser's
 * agenda through FirebaseDatabaseUtil.addClientToAgendaHairdresser. The received milestone's
 * result is not checked; the milestone is passed on to WaitlistReminderHandler, which may show its
 * details later.
 */
package evraVik;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.util.Log;

import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

import app.booking.Appointment;
import app.booking.LogEntry;
import app.firebase.FirebaseDatabaseUtil;




/** Tras enviar la notificación, añade el cliente a la agenda del peluquero. */
public final class ReminderSendHandler extends Lambda<Unit> implements Function1<LogEntry, Unit> {

    public final String key;
    public final String userKey;
    public final PeluqueroCitaActivity activity;
    public final String dayKey;
    public final String dateKey;
    public final Appointment cita;

    public ReminderSendHandler(String key, String userKey, PeluqueroCitaActivity activity, String dayKey, String dateKey, Appointment cita) {
        super(1);
        this.key = key;
        this.userKey = userKey;
        this.activity = activity;
        this.dayKey = dayKey;
        this.dateKey = dateKey;
        this.cita = cita;
    }

    @Override
    public final Unit invoke(final LogEntry milestone) {
        Intrinsics.checkNotNullParameter(milestone, "milestone");
        android.util.Log.d("PeluqueroCitaActivity", milestone.logText);

        // String.valueOf turns a null activity.agendaId into the text "null", while a null userKey
        // throws on toString. WaitlistReminderHandler receives userKey as its key, key as its
        // dateKey and dateKey as its horario.
        FirebaseDatabaseUtil.addClientToAgendaHairdresser(
                key,
                userKey.toString(),
                String.valueOf(activity.agendaId),
                new WaitlistReminderHandler(activity, userKey, milestone, dayKey, key, dateKey, cita));

        return Unit.INSTANCE;
    }
}
