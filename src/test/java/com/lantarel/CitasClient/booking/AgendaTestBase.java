/*
 * Base for the agenda tests. setUp resets every store, signs in a client, and stores the profile
 * in users/uid and in the app preferences. Subclasses launch PeluqueroCitaActivity for the seeded
 * stylist and salon with start() or openAgenda(). They then pick a day, a service and a slot
 * through the views, and read the stores back. tearDown takes down any activity that was started.
 */
package com.lantarel.CitasClient.booking;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.booking.Appointment;
import app.booking.User;
import app.prefs.UserSharedPreferences;
import stubs.RestServer;

/**
 * Opens Ana's agenda on the seeded stand-ins (stubs/seed/demo.json) as a signed-in client, and
 * drives its views.
 */
public abstract class AgendaTestBase {

    /**
     * Stays null until start() runs, which is why tearDown checks for it.
     */
    protected ActivityController<PeluqueroCitaActivity> controller;
    protected PeluqueroCitaActivity activity;
    protected String uid;

    @Before
    public void setUp() throws Exception {
        System.setProperty("citas.seedData", "stubs/seed/demo.json");
        FirebaseDatabase.reset();
        FirebaseFirestore.reset();
        FirebaseAuth.reset();
        FirebaseFunctions.reset();
        RestServer.start();
        RestServer.reset();
        FirebaseAuth.createAccount("cliente@example.com", "secreto1", true);
        FirebaseAuth.getInstance().signInWithEmailAndPassword("cliente@example.com", "secreto1");
        idle();
        // The uid is read from the current user, after idle() lets the sign-in complete.
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<String, Object> phone = new HashMap<>();
        phone.put("country_code", "+34");
        phone.put("number", "600000009");
        Map<String, Object> profile = new HashMap<>();
        profile.put("username", "Cliente Uno");
        profile.put("email", "cliente@example.com");
        profile.put("phone", phone);
        // The same profile, phone included, goes to users/uid and to the preferences.
        FirebaseDatabase.getInstance().getReference("users").child(uid).setValue(profile);
        idle();
        UserSharedPreferences.setUser(new User(uid, profile));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Runs only when a test started the activity, moving it through pause, stop and
            // destroy.
            controller.pause().stop().destroy();
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (the server date arrives on a background thread). */
    protected static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 20 ms (about 4 s). Unlike an await, it does not fail on timeout: it
        // idles once more and leaves the check to the caller's assertions.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    /** Starts Ana's agenda as the salon page does. */
    protected void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PeluqueroCitaActivity.class)
                .putExtra("uidPeluquero", "stylist-ana")
                .putExtra("idPeluqueria", "demo-salon")
                .putExtra("idAgenda", "demo-salon");
        // setup() runs the activity through resume, and the intent extras name the seeded stylist
        // and salon.
        controller = Robolectric.buildActivity(PeluqueroCitaActivity.class, intent).setup();
        activity = controller.get();
    }

    protected void openAgenda() throws InterruptedException {
        start();
        // The agenda counts as open once both the calendar and the service-sections adapters are
        // set.
        waitFor(() -> activity.binding.recyclerViewCelendar.getAdapter() != null
                && activity.binding.grupoServiciosRecyclerView.getAdapter() != null);
    }

    protected static void layout(View view) {
        // Exactly 1080 px wide with an unspecified height, so the view measures its full height
        // and is laid out at that height; nested lists then create all their cells.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** Every leaf TextView text under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Depth-first: any TextView, a Button included, counts as a leaf, and its children are
        // never visited.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    /** The first weekday (Monday to Friday) after this date. */
    protected static Calendar nextWeekday(Date from) {
        Calendar day = Calendar.getInstance();
        day.setTime(from);
        // The do-while always moves at least one day, so today is never returned; a Friday yields
        // the Monday after.
        do {
            day.add(Calendar.DAY_OF_MONTH, 1);
        } while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        return day;
    }

    /** Taps the first weekday after today, moving the calendar to its month; returns its day key. */
    protected String pickWeekday() {
        Calendar day = nextWeekday(activity.now);
        // When the weekday falls in the next month, for example after the 31st, the calendar is
        // moved forward once. displayedMonth is compared with the zero-based Calendar.MONTH.
        if (day.get(Calendar.MONTH) != activity.displayedMonth) {
            activity.binding.nextButton.performClick();
            idle();
        }
        RecyclerView calendar = activity.binding.recyclerViewCelendar;
        layout(activity.binding.getRoot());
        String label = String.valueOf(day.get(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < calendar.getChildCount(); i++) {
            View cell = calendar.getChildAt(i);
            TextView number = cell.findViewById(com.lantarel.CitasClient.R.id.dayTextView);
            // Non-digits are stripped from each cell's label before comparing, and the first cell
            // that matches is tapped.
            if (label.equals(number.getText().toString().replaceAll("\\D", ""))) {
                cell.performClick();
                idle();
                // The day is returned as the yyyy-MM-dd key used in the agenda paths.
                return new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
            }
        }
        throw new AssertionError("day " + label + " not in the calendar");
    }

    /** Taps the service card with this name. */
    protected void pickService(String name) {
        serviceCard(name).performClick();
        idle();
    }

    /** The service card whose first text starts with this name. */
    protected View serviceCard(String name) {
        layout(activity.binding.getRoot());
        RecyclerView sections = activity.binding.grupoServiciosRecyclerView;
        for (int i = 0; i < sections.getChildCount(); i++) {
            RecyclerView services = sections.getChildAt(i).findViewById(com.lantarel.CitasClient.R.id.sectionServicesRecyclerView);
            // Each section's inner list is laid out before its cards are read.
            layout(services);
            for (int j = 0; j < services.getChildCount(); j++) {
                View card = services.getChildAt(j);
                // Sections are searched in order; the first card whose first text starts with the
                // name is returned.
                if (texts(card).get(0).startsWith(name)) {
                    return card;
                }
            }
        }
        throw new AssertionError("service " + name + " not shown");
    }

    /** The slots on screen as "type HH:mm-HH:mm". */
    protected List<String> slots() {
        List<String> out = new ArrayList<>();
        for (Appointment slot : activity.appointments) {
            // Each slot is reported as its type and times, such as "type 10:00-10:30".
            out.add(slot.type + " " + slot.startTime + "-" + slot.endTime);
        }
        return out;
    }

    protected void book(String day, String key, String uidUser, String start, String end) {
        Map<String, Object> cita = new HashMap<>();
        cita.put("fecha", day);
        cita.put("horaInicio", start);
        cita.put("horaFin", end);
        cita.put("uidUser", uidUser);
        // As a booking made in the app does, it leaves the day's schedule next to the appointments.
        FirebaseDatabase.getInstance().getReference("agendas/stylist-ana/demo-salon/days").child(day).child("horario").setValue("09:00-14:00|16:00-20:00");
        FirebaseDatabase.getInstance().getReference("agendas/stylist-ana/demo-salon/days").child(day).child("citas").child(key).setValue(cita);
        idle();
    }

    /** Taps the slot cell that shows this start time. */
    protected void tapSlot(String start) {
        layout(activity.binding.getRoot());
        RecyclerView list = activity.binding.recyclerViewCitas;
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            // The first text must start with the time followed by " h", so "10:00" matches "10:00
            // h" and not "10:00-10:30".
            if (texts(cell).get(0).startsWith(start + " h")) {
                cell.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("slot " + start + " not shown: " + slots());
    }

    protected static Object read(String path) {
        // A one-element array holds the callback's value; it stays null if no callback runs during
        // idle().
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }

    /** The Firestore document at a full path, reached as the app reaches one: its collection, then its id. */
    protected static com.google.firebase.firestore.DocumentReference document(String path) {
        // Splits at the last slash, so "users/u/vouchers/v1" becomes collection "users/u/vouchers"
        // and document "v1". A path with no slash makes substring(0, -1) throw.
        int slash = path.lastIndexOf('/');
        return FirebaseFirestore.getInstance().collection(path.substring(0, slash)).document(path.substring(slash + 1));
    }

    protected static androidx.appcompat.app.AlertDialog latestAlert() {
        androidx.appcompat.app.AlertDialog latest = null;
        // Scans every shown dialog and keeps the last appcompat AlertDialog still showing; it
        // returns null if there is none.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog instanceof androidx.appcompat.app.AlertDialog && dialog.isShowing()) {
                latest = (androidx.appcompat.app.AlertDialog) dialog;
            }
        }
        return latest;
    }

    protected static void pressPositive() {
        androidx.appcompat.app.AlertDialog dialog = latestAlert();
        assertNotNull(dialog);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Writes a value into the stand-in Realtime Database. */
    protected static final class FirebaseDatabaseHelper {
        /**
         * Each write is followed by idle(), so the value is stored before the caller continues.
         */
        static void put(String path, Object value) {
            FirebaseDatabase.getInstance().getReference(path).setValue(value);
            idle();
        }
    }
}
