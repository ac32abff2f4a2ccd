/*
 * Handles the result of deleting the appointment reminder. It logs the entry and, whatever the
 * result, fetches the agenda's notification settings for userId and appointmentId. The fetch
 * passes a FetchNotificationsHandler, which decides whether to send the cancellation notification.
 */
package app.bonos;

import android.util.Log;

import com.lantarel.CitasClient.fragments.CitasYBonos.BonosYCitasFragment;

import app.booking.LogEntry;

import app.firebase.FirebaseDatabaseUtil;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeleteReminderHandler extends Lambda implements Function1 {
    public final String appointmentId;
    public final Date date;
    public final String email;
    public final String note;
    public final String service;
    public final String time;
    public final String userId;
    public final BonosYCitasFragment fragment;

    public DeleteReminderHandler(BonosYCitasFragment fragment, String userId, String appointmentId, String time, String service, String email, String note, Date date) {
        super(1);
        this.fragment = fragment;
        this.userId = userId;
        this.appointmentId = appointmentId;
        this.date = date;
        this.time = time;
        this.service = service;
        this.email = email;
        this.note = note;
    }

    @Override
    public final Object invoke(Object obj) {
        LogEntry deleteAppointmentReminderMilestoneO = (LogEntry) obj;
        Intrinsics.checkNotNullParameter(deleteAppointmentReminderMilestoneO, "deleteAppointmentReminderMilestoneO");
        Log.d(this.fragment.TAG, deleteAppointmentReminderMilestoneO.logText);
        // FetchNotificationsHandler takes these by position: time as time, service as name, userId
        // as userId, email as service, appointmentId as email, note as note and date as date.
        FirebaseDatabaseUtil.fetchNotificationsStatusAgenda(this.userId, this.appointmentId, new FetchNotificationsHandler(this.fragment, this.time, this.service, this.userId, this.email, this.appointmentId, this.note, this.date));
        return Unit.INSTANCE;
    }
}
