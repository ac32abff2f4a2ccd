/*
 * Immutable pair of latitude and longitude doubles; no range is checked.
 */
package app.booking;

public final class GeoPoint {
    public final double latitude;
    public final double longitude;

    public GeoPoint(double latitude, double longitude){
        this.latitude = latitude;
        this.longitude = longitude;
    }

}
