/*
 * Exercises the main tab screen under Robolectric against the demo seed data, with the two
 * favourites tests checking the list and the two map tests checking the camera and clustering.
 * signIn leaves each test signed in, with a zone preference set, online, and listed under the
 * security-exemption path. startOnTab then opens the tab activity on one tab. The favourites tests
 * write a favourite node and check the list, its empty text and the click through to the salon
 * screen. The map tests read what the map fragment built, and waitFor polls while clustering
 * threads run, so map and waitFor are only meaningful after startOnTab has idled the looper.
 */
package com.lantarel.CitasClient.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.booking.BooleanCallback;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.maps.android.clustering.ClusterManager;
import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.BarberShopActivity;
import com.lantarel.CitasClient.activitys.BaseTabBarActivity;
import com.lantarel.CitasClient.fragments.BusinessMapFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubs.StubMap;

/** The main screen's map and favourites tabs, signed in on the demo data. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * Captured once sign-in has completed, and used to build both the favourites path and the
     * security-exemption path for this account.
     */
    private String uid;

    @Before
    public void signIn() {
        // Selects the seed file the database starts from, set ahead of the resets below so each
        // test begins from the same demo data.
        System.setProperty("citas.seedData", "stubs/seed/demo.json");
        FirebaseDatabase.reset();
        FirebaseAuth.reset();
        FirebaseAuth.createAccount("ana@example.com", "secreto1", true);
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ana@example.com", "secreto1");
        // Sign-in completes through the main looper, so it is idled before getCurrentUser is read.
        // Without this, getUid would be called on a user that is not set yet.
        shadowOf(Looper.getMainLooper()).idle();
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The zone preference the map tab reads for its starting camera; with "spain" the map test
        // expects a target of 40.4168, -3.7038 at zoom 5.5.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("zoneSelected", "spain").commit();
        // Online, and this test account skips the rooted-device check.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Capabilities carrying NET_CAPABILITY_INTERNET are attached to the active network, so any
        // connectivity check the screens make sees the device as online.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        FirebaseDatabase.getInstance().getReference("app/android/users_that_avoid_security_restriction")
                .child(uid).setValue(true);
        // Flushes the exemption write before any activity reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the activity through setup, idles so its first fragment and listeners settle, then
     * selects the tab. It idles again so the tab's fragment attaches and its database reads are
     * delivered before the caller inspects views.
     */
    private BaseTabBarActivity startOnTab(int tab) {
        BaseTabBarActivity activity = Robolectric.buildActivity(BaseTabBarActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void favouritesTabListsFavouriteSalonAndOpensIt() {
        // Written before the activity starts, so the tab's first load already contains the
        // favourite; the salon id is used as both key and value.
        FirebaseDatabase.getInstance().getReference("favorites").child(uid).child("hairdressing-salons")
                .child("demo-salon").setValue("demo-salon");
        BaseTabBarActivity activity = startOnTab(R.id.navigation_favourites);

        RecyclerView list = activity.findViewById(R.id.recyclerView_favourites);
        // Robolectric performs no layout pass on its own, so the list is measured and laid out at
        // 1080x1920. Otherwise it creates no child views and getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        View cell = list.getChildAt(0);
        assertEquals("Barber\u00eda Demo", ((TextView) cell.findViewById(R.id.nombrePeluqueriaTextView)).getText().toString());

        // Tapping the row starts BarberShopActivity. Robolectric records that intent rather than
        // launching it, and getNextStartedActivity reads it back.
        cell.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BarberShopActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("demo-salon", next.getStringExtra("idPeluqueria"));
    }

    @Test
    public void favouritesTabShowsEmptyTextUntilAFavouriteArrives() {
        // No favourite is seeded here, so the tab opens on its empty state.
        BaseTabBarActivity activity = startOnTab(R.id.navigation_favourites);

        TextView empty = activity.findViewById(R.id.noFavouritesTextView);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(empty.getText().toString().contains(activity.getString(R.string.favourites_empty_first)));

        // Written after the screen is up, so the assertions below pass only if the tab follows
        // live changes rather than reading once; the idle delivers the change.
        FirebaseDatabase.getInstance().getReference("favorites").child(uid).child("hairdressing-salons")
                .child("demo-salon").setValue("demo-salon");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerView_favourites)).getAdapter().getItemCount());
    }

    /** The tab's map, as every getMapAsync callback gets it (the renderer's stand-in). */
    private static GoogleMap map(BaseTabBarActivity activity) {
        // The callback appends to a list because a lambda cannot assign a local. get(0) throws
        // IndexOutOfBounds if the callback has not run by the end of the idle.
        List<GoogleMap> maps = new ArrayList<>();
        ((MapView) activity.findViewById(R.id.mapView)).getMapAsync(maps::add);
        shadowOf(Looper.getMainLooper()).idle();
        return maps.get(0);
    }

    /** Runs the main looper, its clock going, while the clustering and rendering threads work. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after ten seconds of wall-clock time. Each round sleeps 20 ms so background
        // threads can progress, then advances the looper clock 100 ms so posted and delayed tasks
        // run.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void mapTabAppliesZoneCameraAndLoadsMarkers() throws InterruptedException {
        BaseTabBarActivity activity = startOnTab(R.id.navigation_peluquerias);
        // Set by the activity once the map tab is selected; null here would mean the tab never
        // created its fragment.
        BusinessMapFragment fragment = activity.mapFragment;
        assertNotNull(fragment);

        // These values must match the "spain" zone preference written in signIn, compared to 1e-9
        // degrees and a 1e-6 zoom step.
        CameraPosition camera = map(activity).getCameraPosition();
        assertEquals(40.4168, camera.target.latitude, 1e-9);
        assertEquals(-3.7038, camera.target.longitude, 1e-9);
        assertEquals(5.5f, camera.zoom, 1e-6);
        // The demo seed holds a single salon, so the fragment's item list has one entry carrying
        // the salon id, name and position.
        assertEquals(1, fragment.getMarkers().size());
        BooleanCallback marker = fragment.getMarkers().get(0);
        assertEquals("demo-salon", marker.businessId);
        assertEquals("Barber\u00eda Demo", marker.name);
        assertEquals(40.4165, marker.getPosition().latitude, 1e-9);

        // A tap on the salon's info window, as the map delivers it.
        Collection<Marker> pins = fragment.clusterManager.getMarkerCollection().getMarkers();
        waitFor(() -> pins.size() == 1);
        // Fires the info-window click listener on that marker, which must start the salon screen
        // with the salon id.
        StubMap.tapInfoWindow(pins.iterator().next());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BarberShopActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("demo-salon", next.getStringExtra("idPeluqueria"));
    }

    @Test
    public void zoomRendersMarkersAndClustersThatStayInPlace() throws InterruptedException {
        // Extra salons are written through the database instance opened with an explicit URL,
        // under business_basic_info, before the activity starts.
        DatabaseReference salons = FirebaseDatabase.getInstance(FirebaseApp.getInstance(),
                "https://YOUR_DATABASE_ID.europe-west1.firebasedatabase.app/").getReference("business_basic_info");
        // For i from 1 to 4, Valencia gets latitudes 39.472, 39.474, 39.476 and 39.478. The north
        // gets longitudes -7.0, -6.3, -5.6 and -4.9 at latitude 43.3.
        for (int i = 1; i <= 4; i++) {
            // Four salons 200 m apart in Valencia, and four 0.7 degrees apart in the north.
            salons.child("valencia-" + i).setValue(Map.of("name", "Valencia " + i,
                    "coordinates", Map.of("latitude", 39.47 + 0.002 * i, "longitude", -0.376)));
            salons.child("norte-" + i).setValue(Map.of("name", "Norte " + i,
                    "coordinates", Map.of("latitude", 43.3, "longitude", -7.7 + 0.7 * i)));
        }
        BaseTabBarActivity activity = startOnTab(R.id.navigation_peluquerias);
        ClusterManager<BooleanCallback> clusters = activity.mapFragment.clusterManager;
        // At the zone's zoom Madrid's salon is single, and Valencia and the north are clusters.
        waitFor(() -> clusters.getClusterMarkerCollection().getMarkers().size() == 2
                && clusters.getMarkerCollection().getMarkers().size() == 1);
        // The demo salon's rendered marker is kept so that the check after the zoom can test
        // object identity, not just counts.
        Marker madrid = clusters.getMarkerCollection().getMarkers().iterator().next();

        // A zoom (the camera-idle listener re-clusters) splits the north; Madrid's marker and Valencia's cluster are updated in place.
        map(activity).moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(new LatLng(40.4168, -3.7038), 6.5f, 0f, 0f)));
        // At zoom 6.5 the 0.7-degree spacing no longer clusters, while the Valencia points stay
        // close enough to cluster. That gives one cluster and 5 single markers: the demo salon
        // plus four northern salons.
        waitFor(() -> clusters.getClusterMarkerCollection().getMarkers().size() == 1
                && clusters.getMarkerCollection().getMarkers().size() == 5);
        // contains tests for the same Marker instance, so this fails if the renderer removed and
        // recreated the demo salon's marker instead of keeping it.
        assertTrue(clusters.getMarkerCollection().getMarkers().contains(madrid));
        assertEquals("Barber\u00eda Demo", madrid.getTitle());
    }
}
