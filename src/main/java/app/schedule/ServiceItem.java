package app.schedule;

import app.booking.UserProfile2;

/**
 * One stylist's share of the selected services: the stylist and the minutes the selection takes
 * with them. A duration of 0 means the stylist offers none of the selected services.
 */
public final class ServiceItem {
    public final UserProfile2 hairdresser;
    public final int duration;

    public ServiceItem(UserProfile2 hairdresser, int duration) {
        this.hairdresser = hairdresser;
        this.duration = duration;
    }
}
