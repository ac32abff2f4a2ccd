/*
 * Drives the booking-by-chair flow through the UI end to end. seed signs in a client and writes a
 * salon with booking by chair enabled, one stylist, one common service and identical schedules for
 * every weekday. Each test opens the salon page, follows its button into the chair screen, picks
 * the service, taps tomorrow and its first slot, and confirms the dialog. It then reads the stored
 * appointment back. The tall screen qualifier lets the RecyclerViews lay out more rows as child
 * views for getChildAt, and idle advances the looper two seconds so delayed work completes.
 */
package com.lantarel.CitasClient.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.BarberShopActivity;
import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultiplePorSillonV2Activity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Booking by chair from the salon's page extra: pick a service, a day and a slot, and reserve it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ChairBookingJobTest {
    /**
     * Every weekday gets the same schedule, so tomorrow is open whichever day the test runs.
     */
    static final String[] WEEK = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};
    String uid;

    static Map<String, Object> week(String horario) {
        Map<String, Object> m = new HashMap<>();
        for (String d : WEEK) m.put(d, horario);
        return m;
    }

    static void idle() {
        // Advances the looper clock by two seconds, running tasks posted with delays up to that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Picks tomorrow in the screen's calendar, taps the first slot and confirms; gives tomorrow as yyyy-MM-dd. */
    static String bookTomorrowsFirstSlot(android.app.Activity activity, int calendarId) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // For example, tomorrow on January 31 is February 1. The month differs, so the calendar is
        // paged forward before searching for the day cell; December 31 pages to January the same
        // way.
        if (tomorrow.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            activity.findViewById(R.id.nextButton).performClick();
            idle();
        }
        RecyclerView calendar = activity.findViewById(calendarId);
        // The day number without padding, for example "1", is compared with each cell's
        // dayTextView. The first match is clicked, and if none matches nothing is clicked.
        String day = String.valueOf(tomorrow.get(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < calendar.getChildCount(); i++) {
            View cell = calendar.getChildAt(i);
            TextView label = cell.findViewById(R.id.dayTextView);
            if (label != null && day.contentEquals(label.getText())) {
                cell.performClick();
                break;
            }
        }
        idle();
        RecyclerView slots = activity.findViewById(R.id.recyclerView_citas);
        // Selects the first offered slot, and the positive button of the latest dialog confirms
        // the booking.
        slots.getChildAt(0).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Formatted with Locale.ROOT so the digits and order match the days/{date} key the tests
        // read back.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(tomorrow.getTime());
    }

    /**
     * A single-value read completed by idling. It returns null when nothing is stored at the path
     * or the callback did not run.
     */
    static Object read(String path) {
        Object[] out = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return out[0];
    }

    @Before
    public void seed() {
        stubs.RestServer.start();
        FirebaseDatabase.reset();
        FirebaseFirestore.reset();
        FirebaseAuth.reset();
        // createAccount returns the new account's uid, which the tests compare with the stored
        // appointment's uidUser.
        uid = FirebaseAuth.createAccount("cliente@example.com", "secreto1", true);
        FirebaseAuth.getInstance().signInWithEmailAndPassword("cliente@example.com", "secreto1");
        idle();
        // The signed-in user's profile as the app keeps it after login.
        app.prefs.UserSharedPreferences.setUser(new app.booking.User(uid, Map.of("username", "Cliente Demo", "email", "cliente@example.com",
                "phone", Map.of("country_code", "+34", "number", "600000009"))));
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        Map<String, Object> salon = new HashMap<>();
        salon.put("nombrePeluqueria", "Barbería Demo");
        salon.put("visibility", true);
        salon.put("timeZoneIdentifier", "Europe/Madrid");
        salon.put("horario", week("09:00-14:00"));
        salon.put("hairdressers", Map.of("ana", Map.of("visibility", true, "position", 1)));
        // Enables booking by chair with 2 chairs and a dias_antelacion_cita of 30. c1 is the only
        // visible common service, with a time entry for the one stylist.
        salon.put("multiple_appointment_book_by_chair", Map.of("status", true,
                "properties", Map.of("default_number_chairs", 2, "dias_antelacion_cita", 30),
                "common_services", Map.of("c1", Map.of("name", "Corte", "price", 10, "position", 1, "visibility", true, "time", Map.of("ana", 30)))));
        root.child("hairdressing-salons/s1").setValue(salon);
        root.child("users/ana").setValue(Map.of("username", "Ana"));
        // The stylist's agenda for the salon, and below it the personal schedule, both open
        // 09:00-14:00.
        root.child("hairdressers/ana").setValue(Map.of("agendas", Map.of("s1", Map.of("idAgenda", "s1", "idPeluqueria", "s1", "status", true))));
        root.child("agendas/ana/s1/properties").setValue(Map.of("personal_schedule", week("09:00-14:00")));
        idle();
    }

    @Test
    public void userBooksAChairSlotForTomorrow() {
        String date = bookFromTheSalonPage();
        // The booking is expected under the salon's by-chair day. It is tagged with booked_from,
        // and a second copy is listed under the client's own citas node.
        Map<String, Map<String, Object>> citas = (Map) read("multiple_appointment_book_by_chair/s1/days/" + date + "/citas");
        assertEquals(1, citas.size());
        Map<String, Object> cita = citas.values().iterator().next();
        assertEquals("multiple_appointment_book_by_chair", cita.get("booked_from"));
        assertEquals(uid, cita.get("uidUser"));
        Map<String, Object> own = (Map) read("citas/" + uid);
        assertTrue(own != null && own.size() == 1);
    }

    @Test
    public void aServicesNoteAndDescriptionAreStoredWithThatService() {
        // The note and description are added to c1 before booking. The test then checks they are
        // copied into the appointment's services entry keyed by c1 and that no other service
        // appears.
        FirebaseDatabase.getInstance().getReference("hairdressing-salons/s1/multiple_appointment_book_by_chair/common_services/c1")
                .updateChildren(Map.of("note", "Traer foto", "description", "Corte a tijera"));
        idle();
        String date = bookFromTheSalonPage();
        Map<String, Map<String, Object>> citas = (Map) read("multiple_appointment_book_by_chair/s1/days/" + date + "/citas");
        Map<String, Object> services = (Map) citas.values().iterator().next().get("services");
        assertEquals(Set.of("c1"), services.keySet());
        Map<String, Object> service = (Map) services.get("c1");
        assertEquals("Traer foto", service.get("note"));
        assertEquals("Corte a tijera", service.get("description"));
    }

    /** Opens the chair screen from the salon's page, picks its one service and books tomorrow's first slot. */
    private static String bookFromTheSalonPage() {
        // The salon's page offers booking by chair through its action button (tag 2), which opens the screen.
        Intent page = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BarberShopActivity.class).putExtra("idPeluqueria", "s1");
        BarberShopActivity shop = Robolectric.buildActivity(BarberShopActivity.class, page).setup().get();
        idle();
        shop.findViewById(R.id.allHairdressersButton).performClick();
        idle();
        // Robolectric records but does not launch started activities, so the chair screen is built
        // from the captured intent.
        Intent intent = shadowOf(shop).getNextStartedActivity();
        assertEquals(AgendaMultiplePorSillonV2Activity.class.getName(), intent.getComponent().getClassName());
        AgendaMultiplePorSillonV2Activity activity = Robolectric.buildActivity(AgendaMultiplePorSillonV2Activity.class, intent).setup().get();
        idle();
        RecyclerView services = activity.findViewById(R.id.recyclerView_servicios);
        // Picks the one service row; the calendar and slots that follow are worked out for this
        // service.
        services.getChildAt(0).performClick();
        idle();
        return bookTomorrowsFirstSlot(activity, R.id.recyclerView_calendar);
    }
}
