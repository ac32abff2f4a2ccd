/*
 * Runs AgendaTransactionHandler as a database transaction on one stylist's agenda day. The day is
 * seeded with a 09:00-14:00 schedule and one appointment from 10:00 to 11:00. The tests check
 * which new slots the handler aborts and which it writes. book builds the handler's inputs and
 * gets the abort reason back through a shared reference, and citas counts the stored appointments
 * afterwards.
 */
package com.lantarel.CitasClient.multi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.booking.Appointment;
import app.booking.AppointmentError;
import app.booking.Barbershop;
import app.booking.LogEntry;
import app.booking.User;
import app.booking.UserProfile2;
import app.reservation.AgendaTransactionHandler;
import app.reservation.AppointmentData;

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

/** The multi-service booking transaction on agendas/{stylist}/{agenda}/days/{date}. */
@RunWith(RobolectricTestRunner.class)
public class AgendaTransactionTest {
    private DatabaseReference day;

    /**
     * The date matches the day node's path, so the handler compares the slot against that day's
     * schedule and appointments.
     */
    private static Map<String, Object> cita(String start, String end) {
        Map<String, Object> map = new HashMap<>();
        map.put("fecha", "2030-01-07");
        map.put("horaInicio", start);
        map.put("horaFin", end);
        map.put("uidPeluquero", "ana");
        map.put("isCancelled", false);
        return map;
    }

    @Before
    public void seed() {
        FirebaseDatabase.reset();
        day = FirebaseDatabase.getInstance().getReference("agendas/ana/s1/days/2030-01-07");
        // Seeds k1 at 10:00-11:00 inside the 09:00-14:00 schedule; both tests measure against
        // these.
        day.setValue(Map.of("horario", "09:00-14:00", "citas", Map.of("k1", cita("10:00", "11:00"))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ArrayList<LogEntry> book(String start, String end, Ref.ObjectRef<AppointmentError> reason) {
        Appointment slot = new Appointment(2, cita(start, end));
        AppointmentData data = new AppointmentData("u1", new Barbershop("s1", new HashMap<>()), new User("u1", Map.of("username", "Cliente")),
                new UserProfile2("ana", Map.of("username", "Ana"), new HashMap<>()), "s1", "Europe/Madrid", "s1", "2030-01-07", "09:00-14:00",
                slot, new ArrayList<>(), 30, null, true, null);
        ArrayList<LogEntry> results = new ArrayList<>();
        // push only generates a fresh key here; the same key is used for the write and for the
        // full path passed as the last argument.
        String key = day.child("citas").push().getKey();
        // Reset before every run so that a reason left by an earlier book call in the same test
        // cannot satisfy a later assertion.
        reason.element = AppointmentError.UNKNOWN;
        day.runTransaction(new AgendaTransactionHandler(reason, data, key, cita(start, end), "u1-cita",
                e -> { results.add(e); return Unit.INSTANCE; }, day.child("horario"), "/agendas/ana/s1/days/2030-01-07/citas/" + key));
        shadowOf(Looper.getMainLooper()).idle();
        return results;
    }

    private int citas() {
        // A one-element array lets the anonymous listener hand its count back. snapshot.getValue
        // is cast to Map, which holds because seed always leaves k1 in place.
        int[] out = new int[1];
        day.child("citas").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = ((Map<?, ?>) snapshot.getValue()).size();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return out[0];
    }

    @Test
    public void overlappingSlotIsAbortedAndBackToBackIsWritten() {
        Ref.ObjectRef<AppointmentError> reason = new Ref.ObjectRef<>();
        // The slot 10:30-11:30 shares 30 minutes with k1's 10:00-11:00.
        ArrayList<LogEntry> rejected = book("10:30", "11:30", reason);
        assertEquals(AppointmentError.OVERLAPPING_APPOINTMENT, reason.element);
        assertEquals(3, rejected.get(0).result);
        // The slot 11:00-12:00 starts exactly when k1 ends, so it is accepted, giving k1 plus this
        // one for a count of 2.
        book("11:00", "12:00", reason);
        assertEquals(2, citas());
    }

    @Test
    public void slotOutsideTheDayScheduleIsAborted() {
        Ref.ObjectRef<AppointmentError> reason = new Ref.ObjectRef<>();
        // The slot 13:30-14:30 runs 30 minutes past the 14:00 close, so only k1 remains.
        book("13:30", "14:30", reason);
        assertEquals(AppointmentError.OUT_OF_SCHEDULE, reason.element);
        assertEquals(1, citas());
    }
}
