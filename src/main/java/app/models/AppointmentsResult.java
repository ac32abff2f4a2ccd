package app.models;

import java.util.ArrayList;
import java.util.List;

import app.booking.BookingContext;

/**
 * One load of the user's appointments: each with its agenda, hairdresser and salon, and how many
 * are confirmed and how many cancelled.
 */
public final class AppointmentsResult {
    public final ArrayList<BookingContext> appointments;
    public final int confirmed;
    public final int cancelled;

    public AppointmentsResult(List<BookingContext> appointments, int confirmed, int cancelled) {
        this.appointments = new ArrayList<>(appointments);
        this.confirmed = confirmed;
        this.cancelled = cancelled;
    }
}
