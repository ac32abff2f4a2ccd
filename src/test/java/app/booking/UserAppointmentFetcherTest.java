/*
 * Checks how a user's appointment list is built from their summaries under users/{uid}/citas. Each
 * summary points to a full appointment under citas, and the stylist's user record, agenda
 * properties and salon record are read to complete it. The tests check which summaries are listed
 * and how they are counted, and that missing or malformed related records still end the fetch with
 * result 1. FirebaseDatabase.reset clears the database between tests, and the main looper is idled
 * so writes land and listener answers arrive.
 */
package app.booking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.models.AppointmentsResult;

@RunWith(RobolectricTestRunner.class)
public class UserAppointmentFetcherTest {

    /**
     * Extra arguments are key/value pairs added to the summary. The idCita and url keys both come
     * from the one id.
     */
    private static Map<String, Object> summary(String url, Object... extra) {
        var m = new java.util.HashMap<String, Object>(Map.of("idCita", url, "url", "citas/" + url,
                "idPeluqueria", "shop1", "uidPeluquero", "h1"));
        for (int i = 0; i < extra.length; i += 2) m.put((String) extra[i], extra[i + 1]);
        return m;
    }

    @Test
    public void countsConfirmedAndCancelledAndSkipsThoseTheUserCancelled() {
        FirebaseDatabase.reset();
        var root = FirebaseDatabase.getInstance().getReference();
        var full = Map.<String, Object>of("fecha", "2026-03-02", "horaInicio", "10:00", "horaFin", "10:30",
                "idPeluqueria", "shop1", "uidPeluquero", "h1");
        // Four identical full appointments, so only the summaries decide how each is counted.
        root.child("citas").setValue(Map.of("a", full, "b", full, "c", full, "d", full));
        root.child("users/h1").setValue(Map.of("username", "Ana"));
        root.child("agendas/h1/shop1/properties").setValue(Map.of("currency_symbol", "€"));
        root.child("hairdressing-salons/shop1").setValue(Map.of("nombrePeluqueria", "Salon"));
        // Summary a is plain; b carries a cancellation message; c is cancelled by the stylist
        // (h1); d is cancelled by the user (u1).
        root.child("users/u1/citas").setValue(Map.of(
                "a", summary("a"),
                "b", summary("b", "cancelationMessage", "El peluquero no puede"),
                "c", summary("c", "isCancelled", true, "isCancelledBy", "h1"),
                "d", summary("d", "isCancelled", true, "isCancelledBy", "u1")));
        shadowOf(Looper.getMainLooper()).idle();

        List<ResultLog> results = new ArrayList<>();
        // The fetcher is the listener on the user's summaries. Each result it reports goes into
        // results.
        root.child("users/u1/citas").addListenerForSingleValueEvent(
                new UserAppointmentFetcher("2026-03-01", "u1", r -> { results.add(r); return kotlin.Unit.INSTANCE; }));
        shadowOf(Looper.getMainLooper()).idle();

        // The fetcher may report more than once, so the last result is the one checked.
        var last = results.get(results.size() - 1);
        assertEquals(1, last.result);
        var page = (AppointmentsResult) last.data;
        // d, cancelled by the user, is left out, which leaves three. a alone is confirmed. b
        // (message) and c (cancelled by the stylist) count as cancelled.
        assertEquals(3, page.appointments.size());
        assertEquals(1, page.confirmed);
        assertEquals(2, page.cancelled);
    }

    @Test
    public void aStylistWithNoUserRecordStillEndsTheFetch() {
        // No stylist, agenda or salon records exist at all, yet the fetch still finishes with
        // result 1.
        seedOne();
        assertEquals(1, fetch().result);
    }

    @Test
    public void agendaPropertiesThatAreNotAMapStillListTheAppointment() {
        var root = seedOne();
        root.child("users/h1").setValue(Map.of("username", "Ana"));
        // properties holds a plain string instead of a map.
        root.child("agendas/h1/shop1/properties").setValue("corrupto");
        root.child("hairdressing-salons/shop1").setValue(Map.of("nombrePeluqueria", "Salon"));
        var last = fetch();
        assertEquals(1, last.result);
        assertEquals(1, ((AppointmentsResult) last.data).appointments.size());
    }

    private static com.google.firebase.database.DatabaseReference seedOne() {
        FirebaseDatabase.reset();
        var root = FirebaseDatabase.getInstance().getReference();
        root.child("citas/a").setValue(Map.of("fecha", "2026-03-02", "horaInicio", "10:00", "horaFin", "10:30",
                "idPeluqueria", "shop1", "uidPeluquero", "h1"));
        root.child("users/u1/citas/a").setValue(summary("a"));
        return root;
    }

    /**
     * Requires exactly one reported result, so a fetch that ends twice or never fails here.
     */
    private static ResultLog fetch() {
        shadowOf(Looper.getMainLooper()).idle();
        List<ResultLog> results = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference("users/u1/citas").addListenerForSingleValueEvent(
                new UserAppointmentFetcher("2026-03-01", "u1", r -> { results.add(r); return kotlin.Unit.INSTANCE; }));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        return results.get(0);
    }
}
