package app.appointments;

/**
 * Holds the live listener on the user's reservations, so sign-out can remove it.
 */
public final class ReservationNotifications {
    public static ReservationNotificationsManager manager;

    private ReservationNotifications() {
    }
}
