/*
 * Models a bookable service built either from explicit values or from a loosely typed map. The map
 * forms also read an optional restriction range, a tag and a SocialLinks object from nested
 * entries. The two map constructors read the same keys but convert position and name differently.
 * Both read time, price and visibility through their text form.
 */
package app.booking;

import app.appointments.AppUtils;
import java.util.Map;

public final class Service {
    public final String serviceId;
    public final int position;
    public final String name;
    public final String note;
    public final int durationMinutes;
    public final double price;
    public final boolean visible;
    public SocialLinks reservationsOnlyBy;
    public TimeSlotParser restrictionRange;
    public String tag = new String();

    /**
     * Explicit values leave restrictionRange and reservationsOnlyBy null and tag empty, since only
     * the map constructors read those.
     */
    public Service(String id, int position, String name, int durationMinutes, double price, boolean visible, String note) {
        this.serviceId = id;
        this.position = position;
        this.name = name;
        this.durationMinutes = durationMinutes;
        this.price = price;
        this.visible = visible;
        this.note = note;
    }

    public Service(String id, String ownerUid, Map<String, ?> dictionary) {
        this.serviceId = id;
        // Position accepts any value whose text parses as an int, such as 3 or "3". A missing key
        // gives 0, while "3.0" throws NumberFormatException.
        this.position = dictionary.get("position") == null ? 0 : Integer.parseInt(String.valueOf(dictionary.get("position")));
        this.name = String.valueOf(dictionary.get("name"));
        this.note = dictionary.get("note") == null ? "" : String.valueOf(dictionary.get("note"));
        // Time has no fallback: a missing key becomes the text "null" and parseInt throws, so
        // every service map must carry an integer-like time.
        this.durationMinutes = Integer.parseInt(String.valueOf(dictionary.get("time")));
        // Price is parsed from text and then passed through AppUtils.roundToTwoDecimals; a missing
        // price throws NumberFormatException, as time does.
        this.price = AppUtils.roundToTwoDecimals(Double.parseDouble(String.valueOf(dictionary.get("price"))));
        // Visibility is true only when its text equals "true" ignoring case, so Boolean true or
        // "TRUE" give true, while a missing key or "yes" give false.
        this.visible = Boolean.parseBoolean(String.valueOf(dictionary.get("visibility")));

        // Lee y convierte tipos complejos
        Object rawRestrictionRange = dictionary.get("restriction_range");
        String restrictionRangeString = rawRestrictionRange instanceof String ? (String) rawRestrictionRange : null;
        // The restriction and reservation objects are created only for the right input types, so
        // either field stays null when its key is missing or has the wrong type.
        if (restrictionRangeString != null) {
            this.restrictionRange = new TimeSlotParser(restrictionRangeString);
        }

        // Garantiza String en tag
        Object rawTag = dictionary.get("tag");
        this.tag = rawTag instanceof String ? (String) rawTag : "";

        // Garantiza Map en social links
        Object rawReservations = dictionary.get("reservations_only_by");
        Map<String, ?> reservationsMap = rawReservations instanceof Map ? (Map<String, ?>) rawReservations : null;
        if (reservationsMap != null) {
            this.reservationsOnlyBy = new SocialLinks(reservationsMap);
        }
    }
    /**
     * Unlike the constructor that takes an owner uid, position must already be a Number and is
     * truncated by intValue, so 2.9 gives 2 and the string "2" gives 0. Name falls back to empty
     * when it is not a String.
     */
    public Service(String id, Map<String, ?> dictionary) {

        this.serviceId = id;

        // Asegura el tipo Number antes de convertir
        Object rawPosition = dictionary.get("position");
        Number positionNumber = rawPosition instanceof Number ? (Number) rawPosition : null;
        this.position = positionNumber != null ? positionNumber.intValue() : 0;

        // Garantiza String en name y note
        Object rawName = dictionary.get("name");
        this.name = rawName instanceof String ? (String) rawName : "";

        Object rawNote = dictionary.get("note");
        this.note = rawNote instanceof String ? (String) rawNote : "";

        this.durationMinutes = Integer.parseInt(String.valueOf(dictionary.get("time")));
        this.price = AppUtils.roundToTwoDecimals(Double.parseDouble(String.valueOf(dictionary.get("price"))));
        this.visible = Boolean.parseBoolean(String.valueOf(dictionary.get("visibility")));

        // Lee y convierte tipos complejos
        Object rawRestrictionRange = dictionary.get("restriction_range");
        String restrictionRangeString = rawRestrictionRange instanceof String ? (String) rawRestrictionRange : null;
        if (restrictionRangeString != null) {
            this.restrictionRange = new TimeSlotParser(restrictionRangeString);
        }

        // Garantiza String en tag
        Object rawTag = dictionary.get("tag");
        this.tag = rawTag instanceof String ? (String) rawTag : "";

        // Garantiza Map en social links
        Object rawReservations = dictionary.get("reservations_only_by");
        Map<String, ?> reservationsMap = rawReservations instanceof Map ? (Map<String, ?>) rawReservations : null;
        if (reservationsMap != null) {
            this.reservationsOnlyBy = new SocialLinks(reservationsMap);
        }
    }
}
