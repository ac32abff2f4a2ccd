package app.appointments;

import android.app.Activity;
import android.content.Intent;
import android.provider.CalendarContract;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.agenda.SharedHelpers;
import app.booking.Appointment;

/**
 * Hands a booked appointment to the device's calendar app as a new event, for the user to save.
 */
public final class CalendarUtils {

    private CalendarUtils() {
    }

    /** The appointment's day and hours are read in the salon's time zone (timeZoneId). */
    public static void addToCalendar(Activity activity, String title, Appointment appointment, String timeZoneId) {
        var format = new SimpleDateFormat(SharedHelpers.dateFormatPattern(2), Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        var day = AppUtils.reformatDate(appointment.date, 1);
        Date start;
        Date end;
        try {
            start = format.parse(day + " " + AppUtils.reformatDate(appointment.startTime, 3));
            end = format.parse(day + " " + AppUtils.reformatDate(appointment.endTime, 3));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        var intent = eventIntent(title, start, end).putExtra(CalendarContract.Events.EVENT_TIMEZONE, timeZoneId);
        activity.startActivity(intent);
    }

    /** The event's location is the salon's address; hours are read in the device's time zone. */
    public static void addEventToCalendar(Activity activity, String title, Appointment appointment, String address) {
        var intent = eventIntent(title, appointment.getStartDateTime(), appointment.getEndDateTime())
                .putExtra(CalendarContract.Events.EVENT_LOCATION, address);
        activity.startActivity(intent);
    }

    private static Intent eventIntent(String title, Date start, Date end) {
        return new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start.getTime())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end.getTime());
    }
}
