/*
 * Consumes the business read on the map fragment. A list in data becomes cluster markers, and any
 * other result shows the result's user text as a toast. The loading dialog is hidden on both
 * paths, after the markers or toast are handled.
 */
package app.maps

import android.util.Log
import android.widget.Toast
import app.booking.BooleanCallback
import app.booking.ResultLog
import app.business.BusinessEntry
import com.google.android.gms.maps.model.LatLng
import com.lantarel.CitasClient.fragments.BusinessMapFragment

/**
 * Receives the business_basic_info read: each business becomes a marker of the fragment's
 * cluster manager. Without businesses the user-facing text of the result is shown instead.
 */
class BusinessMarkersLoader(private val fragment: BusinessMapFragment) : (ResultLog) -> Unit {

    override fun invoke(result: ResultLog) {
        Log.d("BusinessMapFragment", result.logText)
        val businesses = result.data as? List<*>
        if (businesses != null) {
            for (business in businesses) {
                // An element that is not a BusinessEntry throws ClassCastException here, which
                // ends the loop before addItems runs and before the dialog is hidden.
                business as BusinessEntry
                fragment.markers.add(
                    BooleanCallback(
                        business.name,
                        business.id,
                        LatLng(business.coordinates.latitude, business.coordinates.longitude)
                    )
                )
            }
            // Calling cluster() after addItems recomputes the clusters so the newly added markers
            // are drawn on the map.
            fragment.clusterManager.addItems(fragment.markers)
            fragment.clusterManager.cluster()
        } else {
            // context is null once the fragment is detached, and then no toast is shown but the
            // dialog is still hidden.
            fragment.context?.let { Toast.makeText(it, result.source, Toast.LENGTH_LONG).show() }
        }
        fragment.loadingDialogView.hide()
    }
}
