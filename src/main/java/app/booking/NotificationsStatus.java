/*
 * Holds two notification switches, one for new and one for cancelled appointments. Both default to
 * true, whether built with no arguments or read from a map.
 */
package app.booking;

import java.util.Map;

public final class NotificationsStatus {
    public boolean canceledAppointment;
    public boolean newAppointment;

    public NotificationsStatus() {
        this(true, true);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NotificationsStatus(newAppointment=");
        sb.append(this.newAppointment);
        sb.append(", canceledAppointment=");
        sb.append(this.canceledAppointment);
        sb.append(')');
        return sb.toString();
    }

    public NotificationsStatus(boolean newAppointment, boolean canceledAppointment) {
        this.newAppointment = newAppointment;
        this.canceledAppointment = canceledAppointment;
    }

    public NotificationsStatus(Map<String, ? extends Object> map) {
        // An absent or non-Boolean value counts as true for either flag.
        this(readFlag(map, "newAppointment"), readFlag(map, "canceledAppointment"));
    }

    /**
     * Only a real Boolean is taken at its value. The string "false", for example, still yields
     * true.
     */
    private static boolean readFlag(Map<String, ? extends Object> map, String key) {
        Object value = map.get(key);
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        return true;
    }
}
