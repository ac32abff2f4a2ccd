/*
 * Seeds three salons under business_basic_info in the Realtime Database and opens the search
 * screen. It then checks how many rows the list shows as the query changes. Each count is polled,
 * because filtering finishes off the main thread.
 */
package com.lantarel.CitasClient.activitys.buscador;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import businesssearch.BarberShopAdapter;

@RunWith(RobolectricTestRunner.class)
public class BusinessSearchActivityTest {

    private static final String URL = "https://YOUR_DATABASE_ID.europe-west1.firebasedatabase.app/";

    @Before
    public void seed() {
        // Resetting first gives every test only the three entries written below.
        FirebaseDatabase.reset();
        FirebaseDatabase.getInstance(FirebaseApp.getInstance(), URL).getReference("business_basic_info").setValue(Map.of(
                "b1", Map.of("name", "Peluquería Solana", "address", "Calle Mayor 1"),
                "b2", Map.of("name", "Barbería Norte", "address", "Avenida del Sol 5"),
                "b3", Map.of("name", "Estilo", "address", "Plaza España 3")));
        // Drains the main looper so the seeded write completes before the activity is built and
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 800 rounds, idling the looper and sleeping 5 ms each time (about 4 s), until the
     * adapter shows the expected count. On timeout it returns the real count, or -1 when there is
     * no adapter, so the failing assertEquals reports what was seen.
     */
    private static int shown(BusinessSearchActivity activity, int expected) throws InterruptedException {
        // The filter runs on Dispatchers.Default, then sets the adapter on the main thread.
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            var adapter = (BarberShopAdapter) activity.binding.recyclerView.getAdapter();
            if (adapter != null && adapter.getItemCount() == expected) {
                return expected;
            }
            Thread.sleep(5);
        }
        var adapter = activity.binding.recyclerView.getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    @Test
    public void queryMatchesNameOrAddressIgnoringCaseAndAccents() throws InterruptedException {
        var activity = Robolectric.buildActivity(BusinessSearchActivity.class).setup().get();
        assertEquals(3, shown(activity, 3));

        activity.binding.searchView.setQuery("SOL", false);
        // "SOL" matches two entries in another case: one by name ("Solana") and one by address
        // ("Avenida del Sol").
        assertEquals(2, shown(activity, 2));

        activity.binding.searchView.setQuery("peluqueria", false);
        // "peluqueria" matches only "Peluquería Solana", so the accent on í must be ignored.
        assertEquals(1, shown(activity, 1));
    }
}
