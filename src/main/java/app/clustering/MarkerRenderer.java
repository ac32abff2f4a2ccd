package app.clustering;

import android.content.Context;

import app.booking.BooleanCallback;
import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

/**
 * Draws the business markers and their clusters on the map; each marker's info window shows the
 * business name.
 */
public final class MarkerRenderer extends DefaultClusterRenderer<BooleanCallback> {
    public MarkerRenderer(Context context, GoogleMap map, ClusterManager<BooleanCallback> clusterManager) {
        super(context, map, clusterManager);
    }
}
