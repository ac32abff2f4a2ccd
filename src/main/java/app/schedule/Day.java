package app.schedule;

import app.booking.AgendaProperties;
import app.booking.Appointment;
import app.booking.UserProfile2;

import java.util.ArrayList;

/**
 * A stylist's agenda for the searched day: the day's schedule text ("HH:mm-HH:mm" or
 * "HH:mm-HH:mm|HH:mm-HH:mm"), the agenda properties, the minutes of the selected services with
 * this stylist, and the day's appointments (free slots and bookings).
 */
public final class Day {
    public final UserProfile2 hairdresser;
    public final String horario;
    public final AgendaProperties properties;
    public int duration;
    public final ArrayList<Appointment> appointments;

    public Day(UserProfile2 hairdresser, String horario, AgendaProperties properties, ArrayList<Appointment> appointments) {
        this(hairdresser, horario, properties, 0, appointments);
    }

    public Day(UserProfile2 hairdresser, String horario, AgendaProperties properties, int duration, ArrayList<Appointment> appointments) {
        this.hairdresser = hairdresser;
        this.horario = horario;
        this.properties = properties;
        this.duration = duration;
        this.appointments = appointments;
    }

    /**
     * How many of the day's appointments belong to the given user.
     */
    public final int countAppointmentsFor(String uid) {
        int count = 0;
        for (Appointment appointment : appointments) {
            if (uid.equals(appointment.userUid)) {
                count++;
            }
        }
        return count;
    }
}
