package app.schedule;

import app.booking.AgendaProperties;
import app.booking.UserProfile2;

/**
 * A stylist (or chair owner) of the salon with their agenda properties and the minutes of the
 * services selected so far that they offer.
 */
public final class ServiceCartItem {
    public final UserProfile2 hairdresser;
    public final AgendaProperties properties;
    public int minutes;

    public ServiceCartItem(UserProfile2 hairdresser, AgendaProperties properties, int minutes) {
        this.hairdresser = hairdresser;
        this.properties = properties;
        this.minutes = minutes;
    }
}
