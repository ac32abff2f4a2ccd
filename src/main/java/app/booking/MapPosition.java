/*
 * Holds a map position and zoom level, built either from a map or from fixed defaults of zoom 1.0
 * and a set coordinate pair.
 */
package app.booking;

import java.util.Map;

public final class MapPosition {
    public final GeoPoint position;
    public float zoom;

    // Constructor por defecto
    public MapPosition() {
        this.zoom = 1.0f;
        this.position = new GeoPoint(15.252294, -32.907825);
    }

    // Constructor desde diccionario
    public MapPosition(Map<String, ?> dictionary) {
        Object zoomObj = dictionary.get("zoom");
        // Zoom is parsed from its text, so 12 or "12.5" both work, while non-numeric text throws
        // NumberFormatException.
        this.zoom = (zoomObj != null) ? Float.parseFloat(zoomObj.toString()) : 1.0f;

        Object latitude = dictionary.get("latitude");
        Object longitude = dictionary.get("longitude");

        // Coordinates are used only when both keys are present; if either is missing, the position
        // falls back to the same default point as the no-argument constructor.
        if (latitude != null && longitude != null) {
            this.position = new GeoPoint(
                    Double.parseDouble(latitude.toString()),
                    Double.parseDouble(longitude.toString()));
        } else {
            this.position = new GeoPoint(15.252294, -32.907825);
        }
    }
}
