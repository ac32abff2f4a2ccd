package app.booking;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * One business on the map: its marker position, the name shown in the info window and the id
 * that a tap on the info window opens.
 */
public final class BooleanCallback implements ClusterItem {
    public final String name;
    public final String businessId;
    public final LatLng position;

    public BooleanCallback(String name, String businessId, LatLng position) {
        this.name = name;
        this.businessId = businessId;
        this.position = position;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    @Override
    public Float getZIndex() {
        return null;
    }
}
