/*
 * Reads a service's id, name and time value from a map, using empty strings and 0 for missing or
 * wrongly typed entries.
 */
package app.booking;

import java.util.Map;

public final class ServiceInfo {
    public final int durationMinutes;
    public final String id;
    public final String name;

    public ServiceInfo(Map<String, ? extends Object> map) {
        Object idTemp = map.get("id");
        String strTemp = idTemp instanceof String ? (String) idTemp : null;
        this.id = strTemp == null ? "" : strTemp;
        Object nameTemp = map.get("name");
        String strTemp2 = nameTemp instanceof String ? (String) nameTemp : null;
        this.name = strTemp2 == null ? "" : strTemp2;
        Object timeTemp = map.get("time");
        Number numberTemp = timeTemp instanceof Number ? (Number) timeTemp : null;
        if (numberTemp == null) {
            numberTemp = 0;
        }
        // The "time" value is cut to an int, so 30.9 becomes 30. It is 0 when absent.
        this.durationMinutes = numberTemp.intValue();
    }
}
