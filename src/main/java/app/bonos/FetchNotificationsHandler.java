/*
 * Sends the cancellation notification once the agenda's notification settings are known. It takes
 * a NotificationsStatus from the ResultLog data and uses its canceledAppointment flag as the
 * enabled switch. It builds a Spanish message from the date, the time and the cached user's
 * username. It then calls FunctionsUtil.dispatchNotification, and CancelStatusHandler continues
 * from there.
 */
package app.bonos;

import android.util.Log;

import com.lantarel.CitasClient.fragments.CitasYBonos.BonosYCitasFragment;

import app.firebase.FunctionsUtil;

import app.appointments.AppUtils;

import app.booking.NotificationsStatus;
import app.booking.ResultLog;
import app.booking.User;

import app.prefs.UserSharedPreferences;

import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FetchNotificationsHandler extends Lambda implements Function1 {
    public final Date date;
    public final String email;
    public final String name;
    public final String note;
    public final String service;
    public final String time;
    public final String userId;
    public final BonosYCitasFragment fragment;

    public FetchNotificationsHandler(BonosYCitasFragment fragment, String time, String name, String userId, String service, String email, String note, Date date) {
        super(1);
        this.fragment = fragment;
        this.date = date;
        this.time = time;
        this.name = name;
        this.userId = userId;
        this.service = service;
        this.email = email;
        this.note = note;
    }

    @Override
    public final Object invoke(Object obj) {
        Object statusOrNull;
        ResultLog fetchAgendaNotificationsStatusMilestoneO = (ResultLog) obj;
        Intrinsics.checkNotNullParameter(fetchAgendaNotificationsStatusMilestoneO, "fetchAgendaNotificationsStatusMilestoneO");
        Log.d(this.fragment.TAG, fetchAgendaNotificationsStatusMilestoneO.logText);
        Object data = fetchAgendaNotificationsStatusMilestoneO.data;
        if (data instanceof NotificationsStatus) {
            statusOrNull = (NotificationsStatus) data;
        } else {
            statusOrNull = null;
        }
        // Data of any other type, including null, counts as having no settings.
        NotificationsStatus notificationsStatus = (NotificationsStatus) statusOrNull;
        // Notify by default when the agenda has no notification settings
        boolean notificationsEnabled = notificationsStatus != null ? notificationsStatus.canceledAppointment : true;
        User user = UserSharedPreferences.getUser();
        // When UserSharedPreferences has no user, nothing is dispatched, no later handler runs,
        // and hasPendingRequest stays set.
        if (user != null) {
            Locale locale = Locale.forLanguageTag("es-Es");
            Intrinsics.checkNotNullExpressionValue(locale, "forLanguageTag(\"es-Es\")");
            // For example, time "18:00" gives the full date, then " a las 18:00h.", a line break,
            // and the username.
            String message = AppUtils.formatFullDate(this.date, locale) + " a las " + this.time + "h.\n" + user.username;
            String name = this.name;
            String userId = this.userId;
            // dispatchNotification receives the enabled flag, name and userId before the title and
            // message. CancelStatusHandler takes time as date, service as time, email as service,
            // note as email, userId as userId and name as appointmentId.
            FunctionsUtil.dispatchNotification(notificationsEnabled, name, userId, "Cita cancelada \u274c", message, new CancelStatusHandler(this.fragment, this.time, this.service, this.email, this.note, userId, name));
        }
        return Unit.INSTANCE;
    }
}
