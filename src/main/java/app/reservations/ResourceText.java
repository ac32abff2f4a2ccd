package app.reservations;

import com.google.firebase.database.Query;

import app.booking.UserAppointmentFetcher;

/**
 * Holds the live listener on the user's appointments and the place it listens on, so the screen's
 * teardown and sign-out can remove it.
 */
public final class ResourceText {
    public static UserAppointmentFetcher observer;
    public static Query databaseReference;

    private ResourceText() {
    }
}
