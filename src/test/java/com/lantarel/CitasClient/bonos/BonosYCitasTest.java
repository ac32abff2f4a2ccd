/*
 * Exercises the main screen's third tab against seeded Realtime Database, Firestore, Auth,
 * Functions and REST data. The helpers write appointments, vouchers and reminders. open() starts
 * BaseTabBarActivity and reaches BonosYCitasFragment through the navigation host. The tests tap
 * cells and dialog buttons, then read the stores back. Before each test every store is reset, a
 * user is signed in and the default zone becomes Madrid; the zone is restored afterwards. Most
 * steps drain the main looper with idle(), while answers from other threads are polled with
 * await().
 */
package com.lantarel.CitasClient.bonos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;
import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.BarberShopActivity;
import com.lantarel.CitasClient.activitys.BaseTabBarActivity;
import com.lantarel.CitasClient.fragments.CitasYBonos.BonosYCitasFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.booking.User;
import app.prefs.UserSharedPreferences;
import app.reservations.ResourceText;
import stubs.RestServer;

/** The main screen's third tab: the user's vouchers and appointments, archiving a used-up voucher, cancelling an appointment. */
@RunWith(RobolectricTestRunner.class)
public class BonosYCitasTest {
    /**
     * Path of one appointment in the stylist's agenda, where %s is a yyyy-MM-dd day. book() writes
     * it both as the agenda entry and as the url and refCita that point back to it.
     */
    private static final String URL = "agendas/stylist-ana/demo-salon/days/%s/citas/c1";
    /**
     * Captured when the instance is built, before signIn changes the default, so restoreZone can
     * put the runner's own zone back.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();
    private BaseTabBarActivity tabs;
    private BonosYCitasFragment fragment;
    private String uid;

    @Before
    public void signIn() {
        // The server date is Madrid's wall clock, as the salon's.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
        // The seed file is chosen before the stores are reset and the REST server is started.
        System.setProperty("citas.seedData", "stubs/seed/demo.json");
        FirebaseAuth.reset();
        FirebaseDatabase.reset();
        FirebaseFirestore.reset();
        FirebaseFunctions.reset();
        // The server is started and then reset on every test, so recordings such as waiting-list
        // notifications begin empty for this test.
        RestServer.start();
        RestServer.reset();
        uid = FirebaseAuth.createAccount("eva@mail.example", "secret1", true);
        FirebaseAuth.getInstance().signInWithEmailAndPassword("eva@mail.example", "secret1");
        // Lets the sign-in finish on the main looper before the uid is used anywhere else.
        idle();
        // Makes the user kept in the app's preferences match the signed-in account's uid.
        UserSharedPreferences.setUser(new User(uid, Map.of("username", "Eva")));
    }

    @After
    public void restoreZone() {
        // Puts the zone back so later test classes do not run on Madrid time.
        TimeZone.setDefault(deviceZone);
    }

    /**
     * Two appointments are written, one two days ahead and one three days back, plus one
     * unarchived and one archived voucher. Only the future appointment and the unarchived voucher
     * may appear as cells.
     */
    @Test
    public void listsFutureAppointmentAndUnarchivedVoucherAndOpensTheVoucherSalon() {
        book(day(2), "10:00", "10:30", false);
        book2PastAppointment();
        voucher("v1", 3, day(30), "unarchived");
        voucher("v2", 1, day(30), "archived");
        open();

        List<View> citas = cells(fragment.binding.appointmentsRecyclerView);
        assertEquals(1, citas.size());
        assertEquals("Barbería Demo", text(citas.get(0), R.id.nombrePeluqueriaTextView));
        assertEquals("Ana", text(citas.get(0), R.id.nombrePeluqueroTextView));
        assertEquals("10:00", text(citas.get(0), R.id.hour_TextView));
        // Both the service line and the total come from the single "corte" service that book()
        // writes, priced at 15.
        assertEquals("· Corte 15 €", text(citas.get(0), R.id.serviciosTextView));
        assertEquals("Total: 15 €", text(citas.get(0), R.id.precioTextView));
        // The title counts the one confirmed appointment and zero cancelled ones.
        assertEquals("Confirmadas 1\nCanceladas 0", fragment.binding.titleTextView.getText().toString());
        assertEquals(View.GONE, fragment.binding.emptyAppointmentTextView.getVisibility());

        List<View> bonos = cells(fragment.binding.bonosRecyclerView);
        assertEquals(1, bonos.size());
        // "X3" reflects the amount_available of 3 written for v1.
        assertEquals("X3", text(bonos.get(0), R.id.amount_available_TextView));
        assertEquals("Corte", text(bonos.get(0), R.id.service_name_TextView));
        assertEquals("Ana", text(bonos.get(0), R.id.hairdresser_name_TextView));
        assertTrue(text(bonos.get(0), R.id.expiration_date_TextView).startsWith("*Disponible hasta: "));

        // Tapping the voucher opens the salon screen, passing the voucher's salon id and stylist
        // uid as extras.
        bonos.get(0).performClick();
        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertEquals(BarberShopActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("demo-salon", next.getStringExtra("idPeluqueria"));
        assertEquals("stylist-ana", next.getStringExtra("uidPeluqueroFastStart"));
    }

    @Test
    public void expiredVoucherShowsAsExpired() {
        // An expiry one day back gives the expired label. With no appointment booked, the
        // empty-appointments text is visible.
        voucher("v1", 2, day(-1), "unarchived");
        open();
        assertTrue(text(cells(fragment.binding.bonosRecyclerView).get(0), R.id.expiration_date_TextView).startsWith("*Caducado: "));
        assertEquals(View.VISIBLE, fragment.binding.emptyAppointmentTextView.getVisibility());
    }

    @Test
    public void archivingUsedUpVoucherWritesStatusArchived() {
        // A voucher with zero uses left is tapped, which brings up a dialog; its positive button
        // archives the voucher.
        voucher("v1", 0, day(30), "unarchived");
        open();
        cells(fragment.binding.bonosRecyclerView).get(0).performClick();
        button(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The archive is read back from the user's vouchers collection. The fragment's voucher
        // list and its section must both be gone.
        assertEquals("archived", doc("users/" + uid + "/vouchers", "v1").get("status"));
        assertTrue(fragment.bonos.isEmpty());
        assertEquals(View.GONE, fragment.binding.bonosView.getVisibility());
    }

    @Test
    public void cancellingInsideTheWindowCancelsBothCopiesRefundsAndNotifies() {
        // Two days ahead lies inside the cancelling window. The booking carries voucher v1, which
        // has 2 uses left, a reminder exists for that day, and the STATUSAPP flag turns the
        // waiting list on.
        String day = day(2);
        book(day, "10:00", "10:30", true);
        voucher("v1", 2, day(30), "unarchived");
        reminder(day);
        RuntimeEnvironment.getApplication().getSharedPreferences("STATUSAPP", 0).edit().putString("statusAppJson", "{\"waitingList\":true}").commit();
        open();

        cells(fragment.binding.appointmentsRecyclerView).get(0).findViewById(R.id.cancelarCitaButton).performClick();
        button(DialogInterface.BUTTON_POSITIVE).performClick();
        // The waiting-list post is made off the main thread, so the test polls until the REST
        // server has recorded it.
        await(() -> !RestServer.waitingListNotifications().isEmpty());

        // Both the agenda entry and the user's own copy under citas/uid/u1 must be marked as
        // cancelled.
        Map<?, ?> agenda = (Map<?, ?>) value(String.format(URL, day));
        assertEquals(true, agenda.get("isCancelled"));
        assertEquals(uid, agenda.get("isCancelledBy"));
        assertNotNull(agenda.get("cancellationDate"));
        Map<?, ?> mine = (Map<?, ?>) value("citas/" + uid + "/u1");
        assertEquals(true, mine.get("isCancelled"));
        // The refund raises the stylist-side voucher from 2 to 3.
        assertEquals(Long.valueOf(3), doc("professionals/stylist-ana/vouchers", "v1").getLong("amount_available"));
        // The day's reminder for this appointment must be deleted.
        assertFalse(queryReminders(day));

        FirebaseFunctions.Call push = FirebaseFunctions.calls().get(0);
        assertEquals("sendPushNotificationByUid", push.name);
        // Only senderUid and uid are compared here; the title is checked on its own and any other
        // fields in the data are not checked.
        assertEquals(Map.of("senderUid", uid, "uid", "stylist-ana"), Map.of("senderUid", ((Map<?, ?>) push.data).get("senderUid"), "uid", ((Map<?, ?>) push.data).get("uid")));
        assertEquals("Cita cancelada ❌", ((Map<?, ?>) push.data).get("title"));
        // The waiting-list payload carries the appointment's times, salon, day and both uids.
        assertEquals(Map.of("horaInicio", "10:00", "horaFin", "10:30", "barberShopId", "demo-salon", "date", day, "huid", "stylist-ana", "cuid", uid),
                RestServer.waitingListNotifications().get(0));
        // The cancelled appointment leaves the live list.
        assertEquals(View.VISIBLE, fragment.binding.emptyAppointmentTextView.getVisibility());
        // Once the waiting list is told, the fragment says so.
        await(() -> ShadowDialog.getLatestDialog().isShowing() && "Cita cancelada correctamente \ud83d\udc4d".equals(
                String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText())));
    }

    @Test
    public void cancellingWithNoReminderAndTheSalonVoucherGoneStillEnds() {
        // The booking names voucher v1, but no voucher documents and no reminder exist; the cancel
        // must still reach the success dialog.
        book(day(2), "10:00", "10:30", true);
        open();
        cells(fragment.binding.appointmentsRecyclerView).get(0).findViewById(R.id.cancelarCitaButton).performClick();
        button(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> ShadowDialog.getLatestDialog().isShowing() && "Cita cancelada correctamente \ud83d\udc4d".equals(
                String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText())));
    }

    @Test
    public void cancellingOutsideTheWindowIsRefused() {
        // Starts in 30 minutes; the salon allows cancelling up to 60 minutes before.
        Calendar start = Calendar.getInstance();
        // The start falls 30 minutes from now in the Madrid default zone. Near midnight the day
        // rolls over, and day follows it.
        start.add(Calendar.MINUTE, 30);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(start.getTime());
        String hour = new SimpleDateFormat("HH:mm").format(start.getTime());
        // Start and end are the same, since only the start matters to the window.
        book(day, hour, hour, false);
        open();

        cells(fragment.binding.appointmentsRecyclerView).get(0).findViewById(R.id.cancelarCitaButton).performClick();
        button(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> {
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            TextView title = d.findViewById(androidx.appcompat.R.id.alertTitle);
            return d.isShowing() && title != null && "⚠️ La cita no puede ser cancelada".equals(title.getText().toString());
        });

        // A refused cancel leaves both copies unmarked and calls no function.
        assertNull(((Map<?, ?>) value(String.format(URL, day))).get("isCancelled"));
        assertNull(((Map<?, ?>) value("citas/" + uid + "/u1")).get("isCancelled"));
        assertTrue(FirebaseFunctions.calls().isEmpty());
    }

    @Test
    public void locationOpensTheMapAndLeavingTheTabDetachesBothListeners() {
        book(day(2), "10:00", "10:30", false);
        open();
        // The map intent is a geo URI built from the salon's coordinates, with its name
        // percent-encoded.
        cells(fragment.binding.appointmentsRecyclerView).get(0).findViewById(R.id.locationButton).performClick();
        assertEquals("geo:40.4165,-3.7026?q=40.4165,-3.7026(Barber%C3%ADa%20Demo)",
                shadowOf(tabs).getNextStartedActivity().getData().toString());

        // Leaving the tab must clear ResourceText.observer. After that, a new voucher and the
        // removal of u1 must not reach the fragment's lists.
        tab(R.id.navigation_favourites);
        assertNull(ResourceText.observer);
        voucher("v9", 1, day(30), "unarchived");
        FirebaseDatabase.getInstance().getReference("citas").child(uid).child("u1").setValue(null);
        idle();
        // The lists keep their old contents, with no vouchers and one appointment, which shows
        // both listeners were detached.
        assertTrue(fragment.bonos.isEmpty());
        assertEquals(1, fragment.appointments.size());
    }

    /** The main screen as the app starts it, on the third tab. */
    private void open() {
        // Picks the zone, gives the active network internet capability, and marks the user in
        // users_that_avoid_security_restriction before the main screen is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("zoneSelected", "spain").commit();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        FirebaseDatabase.getInstance().getReference("app/android/users_that_avoid_security_restriction").child(uid).setValue(true);
        idle();
        // setup() builds the activity through resume; the idle that follows runs what it posts.
        tabs = Robolectric.buildActivity(BaseTabBarActivity.class).setup().get();
        idle();
        tab(R.id.navigation_mis_citas);
        Fragment navHost = tabs.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        // The visible tab's fragment is the primary navigation fragment of the nav host's child
        // manager.
        fragment = (BonosYCitasFragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        // The title is filled only after the server date arrives on another thread, so this polls
        // rather than idles once.
        await(() -> fragment.binding.titleTextView.getText().length() > 0);
        idle();
    }

    private void tab(int id) {
        ((BottomNavigationView) tabs.findViewById(R.id.nav_view)).setSelectedItemId(id);
        idle();
    }

    /**
     * Writes the agenda entry and the user's index entry u1 pointing back to it. The keys are
     * fixed as u1 and c1, so a test holds at most one booking; the item is the single "corte"
     * service.
     */
    private void book(String day, String start, String end, boolean withVoucher) {
        String url = String.format(URL, day);
        Map<String, Object> cita = new HashMap<>();
        cita.put("fecha", day);
        cita.put("horaInicio", start);
        cita.put("horaFin", end);
        cita.put("idPeluqueria", "demo-salon");
        cita.put("idCitaUser", "u1");
        cita.put("nombrePeluquero", "Ana");
        cita.put("uidPeluquero", "stylist-ana");
        cita.put("uidUser", uid);
        cita.put("refCita", url);
        cita.put("services", Map.of("corte", Map.of("name", "Corte", "time", 30, "price", 15)));
        // Only bookings paid with a voucher list v1 under voucher_services.
        if (withVoucher) {
            cita.put("voucher_services", Map.of("v1", Map.of("id", "v1", "name", "Corte", "time", 30)));
        }
        FirebaseDatabase.getInstance().getReference(url).setValue(cita);
        FirebaseDatabase.getInstance().getReference("citas").child(uid).child("u1").setValue(Map.of("dia", day, "horaFin", end,
                "url", url, "idCita", "c1", "idPeluqueria", "demo-salon", "uidPeluquero", "stylist-ana"));
    }

    /**
     * The past appointment is written only to the user's index, three days back, with no agenda
     * entry behind it.
     */
    private void book2PastAppointment() {
        FirebaseDatabase.getInstance().getReference("citas").child(uid).child("u0").setValue(Map.of("dia", day(-3), "horaFin", "10:30",
                "url", String.format(URL, day(-3)), "idCita", "c0", "idPeluqueria", "demo-salon", "uidPeluquero", "stylist-ana"));
    }

    /**
     * Writes two documents with the same id: the user's copy holding the status, and the stylist's
     * copy holding the counts, the expiry (midnight of that day) and the service.
     */
    private void voucher(String id, int left, String expires, String status) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("users/" + uid + "/vouchers").document(id).set(Map.of("id", id, "idBarberia", "demo-salon",
                "uid_peluquero", "stylist-ana", "hairdresser_name", "Ana", "status", status));
        try {
            Date expiry = new SimpleDateFormat("yyyy-MM-dd").parse(expires);
            db.collection("professionals/stylist-ana/vouchers").document(id).set(Map.of("id", id, "amount_available", left,
                    "total_amount", 5, "expiration_date", new Timestamp(expiry), "default_payment_status", "paid",
                    "service", Map.of("id", "corte", "name", "Corte")));
        } catch (java.text.ParseException e) {
            // A parse failure can come only from a malformed test date, so it fails the test.
            throw new AssertionError(e);
        }
        idle();
    }

    private void reminder(String day) {
        // add() stores the reminder under a generated id, in a collection named after the day.
        FirebaseFirestore.getInstance().collection("reminders/appointment_start/" + day)
                .add(Map.of("uid_appointment_owner", uid, "id_cita_user", "u1", "date_of_appointment", day));
        idle();
    }

    /**
     * Reports whether any reminder exists for the day. The reference stays null if idle() does not
     * run the success listener, and unboxing a null value in that case throws.
     */
    private boolean queryReminders(String day) {
        AtomicReference<Boolean> any = new AtomicReference<>();
        FirebaseFirestore.getInstance().collection("reminders/appointment_start/" + day).get()
                .addOnSuccessListener(s -> any.set(!s.isEmpty()));
        idle();
        return any.get();
    }

    /**
     * Counts days from today in the default zone, which is Madrid during the tests; day(-1) is
     * yesterday.
     */
    private static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * A single read of the value at path; it returns null when no callback ran during idle().
     */
    private static Object value(String path) {
        AtomicReference<Object> v = new AtomicReference<>();
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot s) {
                v.set(s.getValue());
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError e) {
            }
        });
        idle();
        return v.get();
    }

    private static DocumentSnapshot doc(String collection, String id) {
        AtomicReference<DocumentSnapshot> d = new AtomicReference<>();
        FirebaseFirestore.getInstance().collection(collection).document(id).get().addOnSuccessListener(d::set);
        idle();
        return d.get();
    }

    /**
     * Takes the most recently shown dialog and casts it to the appcompat AlertDialog.
     */
    private static View button(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return dialog.getButton(which);
    }

    /**
     * The list creates child cells only once measured and laid out; 1080 by 4000 px leaves room
     * for every cell these tests write.
     */
    private static List<View> cells(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> cells = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            cells.add(list.getChildAt(i));
        }
        return cells;
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    /**
     * Runs only the main-looper tasks that are already due; it neither advances the clock nor
     * waits for other threads.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the server-date request, which answers on another thread. */
    private static void await(BooleanSupplier done) {
        // Up to 800 rounds of 25 ms (about 20 s), idling before each check, then fails with "timed
        // out".
        for (int i = 0; i < 800; i++) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
