package app.schedule;

import app.booking.AgendaProperties;
import app.booking.Appointment;
import app.booking.UserProfile2;

import java.util.ArrayList;

/**
 * The result of a slot search: one Day per stylist (and chair), and all their appointments in one
 * list for the slot grid.
 */
public final class AgendaBuilder {
    public final ArrayList<Day> days = new ArrayList<>();
    public final ArrayList<Appointment> appointments = new ArrayList<>();

    public final void addDay(UserProfile2 hairdresser, String horario, AgendaProperties properties, int duration, ArrayList<Appointment> dayAppointments) {
        days.add(new Day(hairdresser, horario, properties, duration, dayAppointments));
        appointments.addAll(dayAppointments);
    }

    public final ArrayList<Appointment> getAppointments() {
        return appointments;
    }
}
