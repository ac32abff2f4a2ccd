package app.schedule;

import java.util.ArrayList;
import java.util.Map;

/**
 * The selected services, kept per stylist: a service's durations map (stylist uid -> minutes)
 * adds its minutes to each stylist that offers it.
 */
public final class ServiceCart {
    public final ArrayList<ServiceCartItem> items = new ArrayList<>();

    public final void add(Map<String, Integer> durations) {
        for (ServiceCartItem item : items) {
            Integer minutes = durations.get(item.hairdresser.uid);
            if (minutes != null) {
                item.minutes += minutes;
            }
        }
    }

    public final void remove(Map<String, Integer> durations) {
        for (ServiceCartItem item : items) {
            Integer minutes = durations.get(item.hairdresser.uid);
            if (minutes != null) {
                item.minutes -= minutes;
            }
        }
    }

    /**
     * Number of stylists with selected minutes.
     */
    public final int count() {
        int count = 0;
        for (ServiceCartItem item : items) {
            if (item.minutes > 0) {
                count++;
            }
        }
        return count;
    }

    public final ArrayList<ServiceItem> getItems() {
        ArrayList<ServiceItem> result = new ArrayList<>();
        for (ServiceCartItem item : items) {
            result.add(new ServiceItem(item.hairdresser, item.minutes));
        }
        return result;
    }

    /**
     * The weekdays (lowercase English names) on which some stylist's personal schedule is open.
     */
    public final ArrayList<String> build() {
        ArrayList<String> result = new ArrayList<>();
        for (ServiceCartItem item : items) {
            for (app.booking.ScheduleDayWeek day : item.properties.personalSchedule.arraySchedule) {
                if (!result.contains(day.dayOfWeek)) {
                    result.add(day.dayOfWeek);
                }
            }
        }
        return result;
    }
}
