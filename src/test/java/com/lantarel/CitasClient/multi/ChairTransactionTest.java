/*
 * Runs AppointmentBookingTransaction on a salon's by-chair day node. The node is seeded with two
 * chairs, a 09:00-14:00 schedule for two stylists, and one appointment on chair 1 from 10:00 to
 * 10:30. The tests check abort messages and what gets stored. book passes the same appointment map
 * both as an Appointment and as the raw value to write. It reports the first ResultLog's source
 * when its result is 2, and citas reads the appointments map back.
 */
package com.lantarel.CitasClient.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.agenda.AppointmentBookingTransaction;
import app.booking.Appointment;
import app.booking.ResultLog;
import app.booking.User;
import app.booking.UserProfile2;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The by-chair booking transaction on multiple_appointment_book_by_chair/{salon}/days/{date}. */
@RunWith(RobolectricTestRunner.class)
public class ChairTransactionTest {
    private DatabaseReference day;

    private static Map<String, Object> cita(String barber, int chair, String start, String end) {
        Map<String, Object> map = new HashMap<>();
        map.put("fecha", "2030-01-07");
        map.put("horaInicio", start);
        map.put("horaFin", end);
        map.put("uidPeluquero", barber);
        map.put("chair", chair);
        map.put("isCancelled", false);
        return map;
    }

    @Before
    public void seed() {
        FirebaseDatabase.reset();
        day = FirebaseDatabase.getInstance().getReference("multiple_appointment_book_by_chair/s1/days/2030-01-07");
        Map<String, Object> node = new HashMap<>();
        node.put("number_chairs", 2);
        // The schedule is keyed by stylist, and the transaction reads it through the horario
        // reference passed in book.
        node.put("horario", Map.of("ana", "09:00-14:00", "luis", "09:00-14:00"));
        // k1 occupies chair 1 from 10:00 to 10:30 for the first stylist.
        node.put("citas", Map.of("k1", cita("ana", 1, "10:00", "10:30")));
        day.setValue(node);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs one booking and returns the abort message, or null when it was written. */
    private String book(String barber, int chair, String start, String end) {
        Map<String, Object> user = new HashMap<>();
        user.put("username", barber);
        ArrayList<ResultLog> results = new ArrayList<>();
        // The pushed key is both the new appointment's key under citas and the tail of the path
        // passed to the transaction.
        String key = day.child("citas").push().getKey();
        day.runTransaction(new AppointmentBookingTransaction(new UserProfile2(barber, user, new HashMap<>()),
                new Appointment(2, cita(barber, chair, start, end)), new Ref.ObjectRef<>(), 2, chair, key, cita(barber, chair, start, end),
                r -> { results.add(r); return Unit.INSTANCE; }, null, "u1-cita", "2030-01-07", start, "Europe/Madrid",
                new User("u1", Map.of("username", "Cliente")), "/citas/" + key, day.child("horario"), "09:00-14:00",
                day.child("number_chairs"), end, "s1", "s1"));
        shadowOf(Looper.getMainLooper()).idle();
        return !results.isEmpty() && results.get(0).result == 2 ? results.get(0).source : null;
    }

    private Map<String, Object> citas() {
        Map<String, Object>[] out = new Map[1];
        day.child("citas").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = (Map<String, Object>) snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return out[0];
    }

    @Test
    public void chairAboveNumberChairsIsRejected() {
        // Chair 3 exceeds number_chairs of 2, so nothing is written and only k1 remains.
        assertEquals("La cita que intenta reservar está en un sillón no disponible.", book("luis", 3, "11:00", "11:30"));
        assertEquals(1, citas().size());
    }

    @Test
    public void overlapsAreCountedPerChairWithOneMinuteTolerance() {
        // Refused even though the stylist differs, because the slot takes chair 1 at k1's time;
        // overlap is judged by chair, not by stylist.
        assertEquals("Se te han adelantado... la cita ya está ocupada", book("luis", 1, "10:00", "10:30"));
        // The same time on chair 2 is free and is written.
        assertEquals(null, book("luis", 2, "10:00", "10:30"));
        // Chair 1 from 10:30 starts exactly where k1 ends and is written, leaving k1 plus two new
        // appointments.
        assertEquals(null, book("ana", 1, "10:30", "11:00"));
        Map<String, Object> citas = citas();
        assertEquals(3, citas.size());
        assertTrue(citas.containsKey("k1"));
    }

    @Test
    public void sameChairOverlapIsRefusedWithThreeChairs() {
        // Raising number_chairs to 3 does not admit the clash, so the same-chair check holds
        // regardless of the chair count.
        day.child("number_chairs").setValue(3);
        assertEquals("Se te han adelantado... la cita ya está ocupada", book("luis", 1, "10:00", "10:30"));
        assertEquals(1, citas().size());
    }
}
