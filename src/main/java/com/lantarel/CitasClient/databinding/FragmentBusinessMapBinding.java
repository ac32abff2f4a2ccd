/*
 * Gives typed access to the fragment_business_map layout: a FrameLayout root holding an
 * ImageButton and a MapView. inflate builds the layout, and bind looks up both children by id. If
 * a child is not found, bind fails with an exception naming the first missing one. The binding
 * only holds the MapView and makes no map lifecycle calls.
 */
package com.lantarel.CitasClient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.maps.MapView;
import com.lantarel.CitasClient.R;
import views.ViewBinder;

public final class FragmentBusinessMapBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageButton buscadorImageButton;

    @NonNull
    public final MapView mapView;

    public FragmentBusinessMapBinding(@NonNull FrameLayout root, @NonNull ImageButton buscadorImageButton,
            @NonNull MapView mapView) {
        this.root = root;
        this.buscadorImageButton = buscadorImageButton;
        this.mapView = mapView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentBusinessMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBusinessMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attached during inflation, so the returned view is the FrameLayout root that bind
        // casts.
        View root = inflater.inflate(R.layout.fragment_business_map, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBusinessMapBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so the message below names the missing view; for example,
        // buscadorImageButton if the first lookup returns null.
        missingId: {
            id = R.id.buscadorImageButton;
            ImageButton buscadorImageButton = (ImageButton) ViewBinder.findChildViewById(rootView, id);
            if (buscadorImageButton == null) {
                break missingId;
            }

            id = R.id.mapView;
            MapView mapView = (MapView) ViewBinder.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new FragmentBusinessMapBinding((FrameLayout) rootView, buscadorImageButton, mapView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
