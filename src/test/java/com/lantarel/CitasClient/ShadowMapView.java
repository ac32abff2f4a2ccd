package com.lantarel.CitasClient;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import stubs.StubMap;

/**
 * Hands a MapView's map to every callback registered with getMapAsync, after the caller returns, as Play services
 * does once the map is ready; the map is the renderer's stand-in (stubs/stubs/StubMap.java), one per view. Registered
 * in robolectric.properties, for the start and the tests alike; it lives here because it needs Robolectric.
 */
@Implements(MapView.class)
public class ShadowMapView extends ShadowViewGroup {
    private GoogleMap map;

    /** The renderer is the stand-in, so there is no Play services check and no "needs Google Play services" text. */
    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            map = StubMap.newMap();
        }
        var ready = map;
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(ready));
    }
}
