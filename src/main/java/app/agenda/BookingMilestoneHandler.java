/*
 * Turns the ResultLog of a booking attempt into UI feedback and a notification. Code 2 hides the
 * loading dialog and shows a warning whose "si" button reloads the agenda. Code 1 builds a message
 * from the appointment date written out in Spanish, its start time and the user's name, sends it
 * as a new-appointment notification for the hairdresser, and passes a BookingSuccessDialog as the
 * callback that continues the flow. Every other code is only logged.
 */
package app.agenda;

import android.util.Log;

import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultiplePorSillonV2Activity;

import androidx.appcompat.app.AlertDialog;

import app.appointments.AppUtils;
import app.booking.Appointment;
import app.booking.ResultLog;
import app.booking.User;
import app.firebase.FunctionsUtil;
import app.schedule.Day;

import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BookingMilestoneHandler extends Lambda implements Function1 {
    public final AgendaMultiplePorSillonV2Activity activity;
    public final Appointment appointment;
    public final Day selectedEntry;
    public final String date;

    @Override
    public final Object invoke(Object value) {
        ResultLog milestone = (ResultLog) value;
        Intrinsics.checkNotNullParameter(milestone, "milestoneO");
        Log.d(this.activity.logTag, milestone.logText);
        int result = milestone.result;
        // Code 2 shows the source text as the warning message, and reloading the agenda lets the
        // user pick another slot.
        if (result == 2) {
            this.activity.getLoadingDialogView().hide();
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle("\u26a0\ufe0f");
            String message = String.valueOf(milestone.source);
            builder.setMessage(message);
            AgendaMultiplePorSillonV2Activity activity = this.activity;
            builder.setPositiveButton("si", (dialogInterface, which) -> activity.fetchAppointments());
            builder.show();
        } else if (result == 1) {
            Date appointmentDate = appointment.getDate();
            // The es-Es language tag makes formatFullDate write the date in Spanish.
            Locale locale = Locale.forLanguageTag("es-Es");
            Intrinsics.checkNotNullExpressionValue(locale, "forLanguageTag(\"es-Es\")");
            String dateText = AppUtils.formatFullDate(appointmentDate, locale);
            String startTime = appointment.startTime;
            User user = this.activity.userProfile;
            Intrinsics.checkNotNull(user);
            // The message reads "<full date> a las <start>h" with the username on a second line,
            // for example "... a las 10:30h" followed by the name. The user profile must be
            // loaded, or checkNotNull stops the flow here.
            String message = dateText + " a las " + startTime + "h\n" + user.username;
            Day day = selectedEntry;
            // The first argument is the new-appointment notification setting from the day's
            // properties, and the hairdresser's uid selects who is notified. BookingSuccessDialog
            // is the callback, and it receives a LogEntry.
            FunctionsUtil.dispatchNotification(day.properties.notificationsStatus.newAppointment, date, day.hairdresser.uid, "Cita reservada \ud83d\ude4e\ud83c\udffb\u200d\u2642\ufe0f", message, new BookingSuccessDialog(this.activity, appointment, day));
        }
        return Unit.INSTANCE;
    }

    public BookingMilestoneHandler(AgendaMultiplePorSillonV2Activity activity, Appointment appointment, Day selectedEntry, String date) {
        super(1);
        this.activity = activity;
        this.appointment = appointment;
        this.selectedEntry = selectedEntry;
        this.date = date;
    }
}
