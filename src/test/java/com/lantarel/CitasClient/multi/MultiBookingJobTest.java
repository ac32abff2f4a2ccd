/*
 * Drives the several-services booking flow end to end under Robolectric. seed() signs a client in,
 * caches their profile, and writes salon s1 with one visible stylist, a 09:00-14:00 week and two
 * common services of 30 and 15 minutes. Each test then opens AgendaMultipleActivity, waits for its
 * service list, clicks services and books through helpers shared with ChairBookingJobTest.
 * Assertions read what ends up under the stylist's agenda and the user's citas node. All waiting
 * goes through idle(), which runs the main looper around a short sleep so answers produced on
 * other threads can post back.
 */
package com.lantarel.CitasClient.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.lantarel.CitasClient.multi.ChairBookingJobTest.bookTomorrowsFirstSlot;
import static com.lantarel.CitasClient.multi.ChairBookingJobTest.read;
import static com.lantarel.CitasClient.multi.ChairBookingJobTest.week;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.BarberShopActivity;
import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Booking two services on one day from the salon's page extra: pick the services, a day and a slot, and reserve it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class MultiBookingJobTest {
    /**
     * Uid of the account created in seed(). Tests compare it with the uidUser stored in the
     * booking and use it to build the citas/<uid> path.
     */
    String uid;

    /**
     * Advances the main looper's clock by two seconds, sleeps 100 ms so a background answer can
     * arrive, then advances again so whatever that answer posted also runs. Callers repeat it when
     * one round may not be enough.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        try {
            // The server date comes from the REST stand-in on a background thread.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            // Interruption becomes an unchecked exception, so the static helper needs no throws
            // clause and the test fails instead of carrying on half-idled.
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Before
    public void seed() {
        // The REST server is started before any screen asks for the server date. Auth and both
        // databases are reset before the account is created, so this test relies only on the uid
        // and data written below.
        stubs.RestServer.start();
        FirebaseDatabase.reset();
        FirebaseFirestore.reset();
        FirebaseAuth.reset();
        uid = FirebaseAuth.createAccount("cliente@example.com", "secreto1", true);
        FirebaseAuth.getInstance().signInWithEmailAndPassword("cliente@example.com", "secreto1");
        // Lets the sign-in complete before the profile and salon data are written for that user.
        idle();
        // The signed-in user's profile as the app keeps it after login.
        app.prefs.UserSharedPreferences.setUser(new app.booking.User(uid, Map.of("username", "Cliente Demo", "email", "cliente@example.com",
                "phone", Map.of("country_code", "+34", "number", "600000009"))));
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        Map<String, Object> salon = new HashMap<>();
        salon.put("nombrePeluqueria", "Barbería Demo");
        salon.put("visibility", true);
        salon.put("timeZoneIdentifier", "Europe/Madrid");
        // week() builds the opening hours. The stylist's personal schedule uses the same
        // 09:00-14:00 range, so tomorrow's first slot is 09:00.
        salon.put("horario", week("09:00-14:00"));
        salon.put("hairdressers", Map.of("ana", Map.of("visibility", true, "position", 1)));
        // Multi-appointment booking is switched on with a 30-day advance window. The stylist ana
        // takes 30 minutes for c1 and 15 for c2, which is why the single booked cita runs from
        // 09:00 to 09:45.
        salon.put("multiple_appointment_book", Map.of("status", true,
                "properties", Map.of("dias_antelacion_cita", 30),
                "common_services", Map.of(
                        "c1", Map.of("name", "Corte", "price", 10, "position", 1, "visibility", true, "time", Map.of("ana", 30)),
                        "c2", Map.of("name", "Barba", "price", 5, "position", 2, "visibility", true, "time", Map.of("ana", 15)))));
        root.child("hairdressing-salons/s1").setValue(salon);
        root.child("users/ana").setValue(Map.of("username", "Ana"));
        // Links the stylist to agenda s1 in salon s1. The booking is later read back from
        // agendas/ana/s1/days/<date>/citas.
        root.child("hairdressers/ana").setValue(Map.of("agendas", Map.of("s1", Map.of("idAgenda", "s1", "idPeluqueria", "s1", "status", true))));
        root.child("agendas/ana/s1/properties").setValue(Map.of("personal_schedule", week("09:00-14:00")));
        // Idles so every write above has been applied before any activity is built.
        idle();
    }

    @Test
    public void userBooksTwoServicesForTomorrow() {
        // The salon's page offers "several services" through its action button (tag 1), which opens the screen.
        Intent page = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BarberShopActivity.class).putExtra("idPeluqueria", "s1");
        // setup() runs create, start and resume. The idle that follows lets the salon page load
        // its data before the button is clicked.
        BarberShopActivity shop = Robolectric.buildActivity(BarberShopActivity.class, page).setup().get();
        idle();
        shop.findViewById(R.id.allHairdressersButton).performClick();
        idle();
        // The click only starts an intent. The test builds AgendaMultipleActivity from that same
        // intent, so the screen receives exactly the extras the salon page passed.
        Intent intent = shadowOf(shop).getNextStartedActivity();
        assertEquals(AgendaMultipleActivity.class.getName(), intent.getComponent().getClassName());
        AgendaMultipleActivity activity = Robolectric.buildActivity(AgendaMultipleActivity.class, intent).setup().get();
        RecyclerView services = activity.findViewById(R.id.recyclerView_servicios);
        // The services show once the server date has come back from the REST stand-in.
        for (int i = 0; i < 50 && services.getChildCount() == 0; i++) {
            idle();
        }
        // Selects both services in list order, idling after each click so the first selection is
        // applied before the second.
        services.getChildAt(0).performClick();
        idle();
        services.getChildAt(1).performClick();
        idle();
        // bookTomorrowsFirstSlot returns the date key of the booked day, which is used to build
        // the agenda path.
        String date = bookTomorrowsFirstSlot(activity, R.id.recyclerView_celendar);
        Map<String, Map<String, Object>> citas = (Map) read("agendas/ana/s1/days/" + date + "/citas");
        // Both services end up in one cita: 09:00 plus 30 and 15 minutes gives a horaFin of 09:45.
        assertEquals(1, citas.size());
        Map<String, Object> cita = citas.values().iterator().next();
        assertEquals("multiple_appointment_book", cita.get("booked_from"));
        assertEquals("09:00", cita.get("horaInicio"));
        assertEquals("09:45", cita.get("horaFin"));
        assertEquals(uid, cita.get("uidUser"));
        // The user's own citas node must also hold exactly one entry, with the same 09:45 end.
        Map<String, Object> own = (Map) read("citas/" + uid);
        assertTrue(own != null && own.size() == 1);
        assertEquals("09:45", ((Map<?, ?>) own.values().iterator().next()).get("horaFin"));
    }

    /** Opens the screen on salon s1 and waits for its services. */
    static RecyclerView openServices() {
        // Opens the screen directly instead of through the salon page, passing only the salon id
        // extra.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AgendaMultipleActivity.class).putExtra("idPeluqueria", "s1");
        AgendaMultipleActivity activity = Robolectric.buildActivity(AgendaMultipleActivity.class, intent).setup().get();
        RecyclerView services = activity.findViewById(R.id.recyclerView_servicios);
        for (int i = 0; i < 50 && services.getChildCount() == 0; i++) {
            idle();
        }
        // The activity stays reachable through services.getContext(), which the last test casts
        // back to AgendaMultipleActivity.
        return services;
    }

    @Test
    public void servicesShowWhenTheServerDateCannotBeReached() {
        // Points the functions base URL at port 1 on the loopback address, where nothing listens,
        // so the server-date request fails. The list must still fill with both services.
        System.setProperty(stubs.RestServer.FUNCTIONS_BASE_URL, "http://127.0.0.1:1/");
        RecyclerView services = openServices();
        stubs.RestServer.start();
        assertEquals(2, services.getChildCount());
    }

    @Test
    public void aServiceTheStylistDoesNotOfferBooksNothing() {
        // Re-times service c2 for the stylist luis only, so the salon's one stylist, ana, no
        // longer offers it. Picking both services must then write no cita for ana's agenda.
        FirebaseDatabase.getInstance().getReference("hairdressing-salons/s1/multiple_appointment_book/common_services/c2/time").setValue(Map.of("luis", 15));
        RecyclerView services = openServices();
        services.getChildAt(0).performClick();
        idle();
        services.getChildAt(1).performClick();
        idle();
        AgendaMultipleActivity activity = (AgendaMultipleActivity) services.getContext();
        String date = bookTomorrowsFirstSlot(activity, R.id.recyclerView_celendar);
        assertEquals(null, read("agendas/ana/s1/days/" + date + "/citas"));
        // The loading dialog must not be left showing after the attempt that booked nothing.
        assertFalse(activity.getLoadingDialogView().isShowing());
    }
}
