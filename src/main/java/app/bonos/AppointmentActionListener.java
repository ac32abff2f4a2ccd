/*
 * Callback contract through which an appointment list reports detail and cancel taps.
 */
package app.bonos;

import app.booking.BookingContext;

public interface AppointmentActionListener {
    void onDetailsClick(BookingContext appointment);
    void onCancelClick(BookingContext appointment);
}
