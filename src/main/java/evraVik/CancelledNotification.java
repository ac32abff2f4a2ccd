/*
 * Callback that receives a notifications-status ResultLog and, when a user is stored in
 * UserSharedPreferences, dispatches a cancellation notification built from the captured date and
 * time. StatusCheckThenNotify is handed to the dispatch call as its callback.
 */
package evraVik;

import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

import app.appointments.AppUtils;
import app.booking.NotificationsStatus;
import app.booking.ResultLog;
import app.booking.User;
import app.firebase.FunctionsUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.prefs.UserSharedPreferences;

import java.util.Date;
import java.util.Locale;

public final class CancelledNotification extends Lambda implements Function1 {

    private final PeluqueroCitaActivity activity;

    private final String time;

    private final String name;

    private final String uid;

    private final String barberId;

    private final String note;

    private final String email;

    private final Date date;

    public CancelledNotification(PeluqueroCitaActivity peluqueroCitaActivity, String str, String str2, String str3, String str4, String str5, String str6, Date date) {
        super(1);
        this.activity = peluqueroCitaActivity;
        this.time = str;
        this.name = str2;
        this.uid = str3;
        this.barberId = str4;
        this.note = str5;
        this.email = str6;
        this.date = date;
    }


    @Override
    public final Object invoke(Object milestoneO) {
        ResultLog milestone = (ResultLog) milestoneO;
        Intrinsics.checkNotNullParameter(milestone, "fetchAgendaNotificationsStatusMilestoneO");
        // Any payload that is not a NotificationsStatus, including null, yields no status, and the
        // flag below then defaults to false.
        NotificationsStatus notificationsStatus = milestone.data instanceof NotificationsStatus ? (NotificationsStatus) milestone.data : null;
        boolean canceledAppointment = notificationsStatus != null ? notificationsStatus.canceledAppointment : false;
        // Without a stored user nothing is dispatched and StatusCheckThenNotify is never created,
        // so the chain stops here.
        User user = UserSharedPreferences.getUser();
        if (user != null) {
            // The body is the date formatted with the Spanish locale tag, then " a las ", the time
            // with an "h." suffix, a line break and the username; for a time of "10:30" the first
            // line ends in "a las 10:30h." and the username follows on the next line.
            FunctionsUtil.dispatchNotification(canceledAppointment, name, uid, "Cita cancelada \u274c", AppUtils.formatFullDate(this.date, Locale.forLanguageTag("es-Es")) + " a las " + this.time + "h.\n" + user.username, new StatusCheckThenNotify(this.activity, this.time, this.barberId, this.note, this.email, this.uid, this.name));
        }
        return Unit.INSTANCE;
    }
}
