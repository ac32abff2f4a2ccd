/*
 * Hosts a MapView that shows business markers grouped by a ClusterManager, moves the camera to the
 * zone saved in preferences, and loads business data once from Firebase. Fragment lifecycle calls
 * are forwarded to the MapView, which is created in onViewCreated and released in onDestroyView.
 * Once the map is ready, onMapReady builds the cluster manager and renderer, applies the zone
 * camera, and starts the load. Clicking a marker's info window passes its business id to the host
 * activity. The host must implement both listener interfaces and be a BaseTabBarActivity.
 */
package com.lantarel.CitasClient.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

import app.booking.BooleanCallback
import app.booking.MapPosition
import app.callbacks.MultiClickListener
import app.clustering.MarkerRenderer
import app.firebase.BusinessInfoCallback
import app.firebase.MapSettingsListener
import app.maps.BusinessMarkersLoader
import app.appointments.LoadingDialogView
import com.lantarel.CitasClient.activitys.BaseTabBarActivity
import com.lantarel.CitasClient.databinding.FragmentBusinessMapBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import com.google.maps.android.clustering.ClusterManager

import java.util.ArrayList

class BusinessMapFragment : Fragment(), OnMapReadyCallback,
    ClusterManager.OnClusterItemInfoWindowClickListener<BooleanCallback> {

    private val tag = "BusinessMapFragment"
    private var mapView: MapView? = null
    private var googleMap: GoogleMap? = null
    /**
     * Created in onMapReady, so touching it before the map is ready throws because the lateinit is
     * not initialised.
     */
    lateinit var clusterManager: ClusterManager<BooleanCallback>

    /**
     * Emptied in onMapReady right before each new Firebase load starts.
     */
    val markers = ArrayList<BooleanCallback>()
    private lateinit var markerClusterRenderer: MarkerRenderer
    /**
     * Set only if a context is available in onCreateView, and onMapReady calls show on it.
     */
    lateinit var loadingDialogView: LoadingDialogView
    private var markerListener: MarkerListener? = null
    @JvmField
    var fragmentListener: FragmentListener? = null
    /**
     * Non-null only between onCreateView and onDestroyView, and the binding getter throws outside
     * that window.
     */
    private var _binding: FragmentBusinessMapBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBusinessMapBinding.inflate(inflater, container, false)
        getContextOrNull()?.let { loadingDialogView = LoadingDialogView(it) }
        (activity as BaseTabBarActivity).mapFragment = this
        binding.buscadorImageButton.setOnClickListener(
            MultiClickListener(this, 2)
        )
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both interfaces are required and checked in order, so a host lacking both fails on the
        // MarkerListener check.
        if (context is MarkerListener) {
            markerListener = context
        } else {
            throw RuntimeException(
                "$context must implement OnFragmentInteractionListener"
            )
        }
        if (context is FragmentListener) {
            fragmentListener = context
        } else {
            throw RuntimeException(
                "$context must implement OnFragmentInteractionListener"
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Lets the MapView write its own state into the same bundle.
        mapView?.onSaveInstanceState(outState)
    }

    override fun onClusterItemInfoWindowClick(marker: BooleanCallback) {
        Log.d("Panina", marker.name)
        // The business id is passed to the host as a string.
        markerListener?.onMarkerSelected(marker.businessId.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The MapView is destroyed together with the view and its reference cleared, so the later
        // onDestroy forward finds mapView null and does nothing.
        mapView?.onDestroy()
        mapView = null
        googleMap = null
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mapView = binding.mapView
        // The MapView must receive onCreate with the saved state before getMapAsync is called.
        mapView?.onCreate(savedInstanceState)
        mapView?.getMapAsync(this)
        // Registered after onMapReady because onMapLoaded reads clusterManager, which onMapReady
        // initialises.
        mapView?.getMapAsync { googleMap: GoogleMap -> this.onMapLoaded(googleMap) }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        val context = getContextOrNull()
        if (context != null) {
            clusterManager = ClusterManager(context, googleMap)
            markerClusterRenderer = MarkerRenderer(context, googleMap, clusterManager)
        }
        clusterManager.renderer = markerClusterRenderer
        clusterManager.setOnClusterItemInfoWindowClickListener(this)
        // The camera is positioned before the marker load begins.
        applyZoneCamera()

        markers.clear()
        loadingDialogView.show()
        // Reads business_basic_info once, and the snapshot is handed to BusinessInfoCallback,
        // which works with a BusinessMarkersLoader built on this fragment.
        FirebaseDatabase.getInstance(
            FirebaseApp.getInstance(),
            "https://YOUR_DATABASE_ID.europe-west1.firebasedatabase.app/"
        ).reference.child("business_basic_info").addListenerForSingleValueEvent(
            BusinessInfoCallback(BusinessMarkersLoader(this), ArrayList())
        )
    }

    /**
     * Throws a NullPointerException when used before onCreateView or after onDestroyView.
     */
    private val binding: FragmentBusinessMapBinding
        get() = _binding!!

    interface MarkerListener {
        fun onMarkerSelected(bid: String)
    }

    interface FragmentListener {
        fun onFragmentAction()
    }

    private fun onMapLoaded(googleMap: GoogleMap) {
        // The cluster manager re-clusters when the camera settles at another zoom.
        googleMap.setOnCameraIdleListener(clusterManager)
    }

    companion object {
        const val NO_FLAG = 0
    }

    // Moves the camera to the area stored for the selected zone
    fun applyZoneCamera() {
        getContextOrNull()?.let { ctx ->
            val preferences = PreferenceManager.getDefaultSharedPreferences(ctx)
            // With no saved zone the camera is left where it is.
            val zoneSelected = preferences.getString("zoneSelected", null)
            if (zoneSelected != null) {
                val callback = ZoneCameraCallback()
                // The zone name selects a child under
                // app/android/client/mapSettings/area_coordinates, and a single read of it drives
                // ZoneCameraCallback.
                FirebaseDatabase.getInstance().getReference("app").child("android")
                    .child("client").child("mapSettings").child("area_coordinates")
                    .child(zoneSelected).addListenerForSingleValueEvent(MapSettingsListener(callback))
            }
        }
    }

    /**
     * Converts a MapPosition into a camera with tilt 0 and bearing 0. For example, zoom 12 places
     * the camera on that position at zoom 12 with no tilt or rotation. If the view is destroyed
     * before the reply arrives, googleMap is null and the move is skipped.
     */
    private inner class ZoneCameraCallback : Function1<MapPosition, Unit> {
        override fun invoke(mapSettings: MapPosition) {
            val marker = com.google.android.gms.maps.model.LatLng(
                mapSettings.position.latitude, mapSettings.position.longitude
            )
            val cameraPosition = CameraPosition(marker, mapSettings.zoom, 0f, 0f)
            googleMap?.let {
                it.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            }
        }
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached, and that case
     * is turned into a null return.
     */
    private fun getContextOrNull(): Context? {
        return try {
            requireContext()
        } catch (e: IllegalStateException) {
            Log.d("Liada", e.message.toString())
            null
        }
    }
}
