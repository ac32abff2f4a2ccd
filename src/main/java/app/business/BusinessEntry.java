/*
 * Parses one loosely typed map into fixed fields without throwing on wrong types. Each value is
 * type-checked and replaced by a default when it does not fit.
 */
package app.business;

import app.booking.GeoPoint;

import java.util.Map;

/**
 * One entry of business_basic_info, keyed by the business id. A missing name or address gives "";
 * missing coordinates give (0.0, 0.0).
 */
public final class BusinessEntry {
    public final String id;
    public final String name;
    public final String address;
    public final GeoPoint coordinates;

    public BusinessEntry(String id, Map<String, ? extends Object> map) {
        this.id = id;
        Object nameValue = map.get("name");
        this.name = nameValue instanceof String ? (String) nameValue : "";
        Object addressValue = map.get("address");
        // Unlike the name, any non-null address is converted with toString, so a numeric 12
        // becomes "12", while a numeric name becomes "".
        this.address = addressValue != null ? addressValue.toString() : "";
        Object coordinatesValue = map.get("coordinates");
        Map<?, ?> coordinates = coordinatesValue instanceof Map ? (Map<?, ?>) coordinatesValue : null;
        // Both coordinates must be numbers. A latitude stored as a string such as "40.4" gives
        // (0.0, 0.0) for the whole point.
        if (coordinates != null && coordinates.get("latitude") instanceof Number
                && coordinates.get("longitude") instanceof Number) {
            this.coordinates = new GeoPoint(((Number) coordinates.get("latitude")).doubleValue(),
                    ((Number) coordinates.get("longitude")).doubleValue());
        } else {
            this.coordinates = new GeoPoint(0.0, 0.0);
        }
    }
}
