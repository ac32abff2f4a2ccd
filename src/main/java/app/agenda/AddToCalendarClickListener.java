/*
 * Offers to copy a booked appointment into the device calendar when the user presses the positive
 * button of the booking-success dialog. On click it builds an event title from "Cita con", the
 * hairdresser's username taken from the selected Day and a trailing emoji. It then passes that
 * title, the appointment and the barbershop's time zone id to CalendarUtils.addToCalendar.
 */
package app.agenda;

import android.content.DialogInterface;

import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultiplePorSillonV2Activity;

import app.appointments.CalendarUtils;
import app.booking.Appointment;
import app.booking.Barbershop;
import app.schedule.Day;

public final class AddToCalendarClickListener implements DialogInterface.OnClickListener {
    public final AgendaMultiplePorSillonV2Activity activity;
    public final Day selectedEntry;
    public final Appointment appointment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AgendaMultiplePorSillonV2Activity activity = this.activity;
        Day selectedEntry = this.selectedEntry;
        Appointment appointment = this.appointment;
        int DEFAULT_INDEX = AgendaMultiplePorSillonV2Activity.DEFAULT_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedEntry, "$tuplaSelected");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appointment, "$citaSelected");
        Barbershop barberInfo = activity.barberInfo;
        // Without loaded barbershop info there is no time zone id, so no event is added and the
        // button only closes the dialog.
        if (barberInfo != null) {
            CalendarUtils.addToCalendar(activity, new StringBuilder("Cita con ").append(selectedEntry.hairdresser.username).append(" \ud83d\udc88").toString(), appointment, barberInfo.timeZoneId);
        }
    }

    public AddToCalendarClickListener(AgendaMultiplePorSillonV2Activity activity, Appointment appointment, Day selectedEntry) {
        this.activity = activity;
        this.selectedEntry = selectedEntry;
        this.appointment = appointment;
    }
}
