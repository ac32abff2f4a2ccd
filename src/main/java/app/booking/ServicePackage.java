/*
 * Models a service bundle read from a map, holding named durations in a LinkedHashMap so their
 * insertion order is kept and the names can be listed in source order. The selected flag is not
 * read from the map; it starts false for the caller to toggle.
 */
package app.booking;

import app.appointments.AppUtils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ServicePackage {

    public boolean selected;
    public final String serviceId;
    public final int position;
    public final String name;
    public final double price;
    public final boolean visible;
    public LinkedHashMap<String, Integer> durations = new LinkedHashMap<>();
    public final String description;
    public final String note;

    /**
     * Copies the duration keys into a new list in the LinkedHashMap's insertion order, so editing
     * the list leaves durations unchanged.
     */
    public final ArrayList<String> durationNames() {
        ArrayList<String> list = new ArrayList<>();
        Iterator<Map.Entry<String, Integer>> it = durations.entrySet().iterator();

        while (it.hasNext()) {
            list.add(it.next().getKey());
        }

        return list;
    }

    public ServicePackage(String id, Map<String, ?> dictionary) {
        this.serviceId = id;
        this.position = dictionary.get("position") == null ? 0 : Integer.parseInt(String.valueOf(dictionary.get("position")));

        // Garantiza String en name, description y note
        Object rawName = dictionary.get("name");
        this.name = rawName instanceof String ? (String) rawName : "";

        Object rawDescription = dictionary.get("description");
        this.description = rawDescription instanceof String ? (String) rawDescription : "";

        Object rawNote = dictionary.get("note");
        this.note = rawNote instanceof String ? (String) rawNote : "";

        // LinkedHashMap tipado <String, Integer>
        Object rawTime = dictionary.get("time");
        Map<String, ?> timeMap = rawTime instanceof Map ? (Map<String, ?>) rawTime : null;

        if (timeMap != null) {
            // Each time entry must hold a Number: 45.5 is truncated to 45, and a non-number throws
            // ClassCastException. A missing time, or one that is not a map, leaves durations
            // empty.
            for (Map.Entry<String, ?> entry : timeMap.entrySet()) {
                durations.put(entry.getKey(), ((Number) entry.getValue()).intValue());
            }
        }

        this.price = AppUtils.roundToTwoDecimals(Double.parseDouble(String.valueOf(dictionary.get("price"))));

        // Convierte visibilidad
        Object rawVisibility = dictionary.get("visibility");
        // Only a real Boolean counts, so the string "true" gives false here, unlike Service, which
        // parses the text.
        this.visible = rawVisibility instanceof Boolean ? (Boolean) rawVisibility : false;
    }
}
