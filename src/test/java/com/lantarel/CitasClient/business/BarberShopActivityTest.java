/*
 * Robolectric tests that open BarberShopActivity on the demo-salon data loaded from demo.json and
 * check what a signed-in client sees and where each tap leads. Each test starts with signIn(), may
 * then write extra nodes with set() or penalties(), and opens the screen with open(). Every helper
 * that writes or opens drains the main looper with idle(), so database callbacks have run before
 * anything is asserted. Assertions read views, the next started Intent, and the latest dialog or
 * toast. The last test instead calls HairdressersFetchCallback directly, to cover a stylist read
 * that fails.
 */
package com.lantarel.CitasClient.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.BarberShopActivity;
import com.lantarel.CitasClient.activitys.PenaltiesOfUserActivity;
import com.lantarel.CitasClient.activitys.agenda.PeluqueroCitaActivity;
import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;
import com.lantarel.CitasClient.activitys.permisos.PermissionInformationActivity;

import app.booking.ResultLog;
import app.booking.User;
import app.booking.UserProfile;
import app.booking.UserProfile2;
import app.firebase.HairdressersFetchCallback;
import app.prefs.UserSharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The business page opened on the demo salon of the stand-in database. */
@RunWith(RobolectricTestRunner.class)
public class BarberShopActivityTest {
    /**
     * UID of the client signed in by signIn(). It builds the per-user paths citas/<uid>,
     * penalties/<uid> and favorites/<uid>, and it is the Firestore document id used for the phone
     * check.
     */
    private String uid;

    @Before
    public void signIn() {
        // Points the seed property at demo.json. The tests expect that seed to hold the salon
        // "Barbería Demo" with the two stylists Ana and Luis.
        System.setProperty("citas.seedData", "stubs/seed/demo.json");
        FirebaseDatabase.reset();
        FirebaseFirestore.reset();
        FirebaseAuth.reset();
        FirebaseAuth.createAccount("cliente@example.com", "secreto1", true);
        FirebaseAuth.getInstance().signInWithEmailAndPassword("cliente@example.com", "secreto1");
        // Drains the looper so the sign-in has settled before getCurrentUser() is read on the next
        // line.
        idle();
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /**
     * Runs every task queued on the main looper. Without it, listener callbacks from database
     * writes and reads would still be pending when the asserts run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BarberShopActivity open() {
        return open(new Intent(RuntimeEnvironment.getApplication(), BarberShopActivity.class));
    }

    /**
     * Always adds idParteria-style extra "idPeluqueria" = "demo-salon", including on an Intent a
     * test passes in. setup() takes the activity through create, start and resume, and idle() then
     * lets its database reads answer.
     */
    private BarberShopActivity open(Intent intent) {
        intent.putExtra("idPeluqueria", "demo-salon");
        BarberShopActivity activity = Robolectric.buildActivity(BarberShopActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Writes value at path and waits. Passing null removes the node, which
     * salonWithoutItsNodeSaysItIsNotAvailable uses to delete the salon.
     */
    private static void set(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
        idle();
    }

    /**
     * The one-slot array lets the anonymous listener hand its value out. The method returns null
     * if the node is missing, if the read is cancelled, or if the callback has not fired by the
     * time idle() returns.
     */
    private static Object read(String path) {
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) { value[0] = snapshot.getValue(); }
            @Override public void onCancelled(DatabaseError error) { }
        });
        idle();
        return value[0];
    }

    /**
     * A RecyclerView only binds view holders once it has been measured and laid out. Without this,
     * findViewHolderForAdapterPosition returns null and getChildCount() is 0. The 1080x1920 frame
     * is large enough for both stylists.
     */
    private static RecyclerView grid(BarberShopActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.recyclerView_peluqueros);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    /**
     * Expects a bound holder at that position and throws NullPointerException otherwise, so call
     * it only on a grid returned by grid().
     */
    private static String name(RecyclerView grid, int position) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.profileNameTextView)).getText().toString();
    }

    /**
     * For each i, writes an appointment c<i> and an active penalty p<i> that points at it through
     * its full path, all against stylist-ana. The penalties are written in one set() under the
     * salon. For example, count 2 gives c0, c1 and p0, p1.
     */
    private void penalties(int count) {
        Map<String, Object> penalties = new HashMap<>();
        for (int i = 0; i < count; i++) {
            set("citas/" + uid + "/c" + i, "cita");
            Map<String, Object> penalty = new HashMap<>();
            penalty.put("isActive", true);
            penalty.put("refCita", "citas/" + uid + "/c" + i);
            penalty.put("uidPeluquero", "stylist-ana");
            penalties.put("p" + i, penalty);
        }
        set("penalties/" + uid + "/hairdressing-salons/demo-salon", penalties);
    }

    /**
     * Reads the standard android.R.id.message view of the most recent dialog. It fails if no
     * dialog has been shown.
     */
    private static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void showsTheSalonAndItsStylists() {
        BarberShopActivity activity = open();
        assertEquals("Barbería Demo", ((TextView) activity.findViewById(R.id.nombrePeluqueriaTextView)).getText().toString());
        RecyclerView grid = grid(activity);
        // The order of the stylists is not fixed, so the two names are joined and checked
        // together.
        assertEquals(2, grid.getAdapter().getItemCount());
        String names = name(grid, 0) + "," + name(grid, 1);
        assertTrue(names, names.contains("Ana") && names.contains("Luis"));
    }

    @Test
    public void severalServicesButtonOpensTheMultipleBooking() {
        // With status true and a button_text, the screen shows the all-stylists button with that
        // text, and the stylist grid still lists both stylists.
        Map<String, Object> settings = new HashMap<>();
        settings.put("status", true);
        settings.put("button_text", "Varios servicios");
        set("hairdressing-salons/demo-salon/multiple_appointment_book", settings);
        BarberShopActivity activity = open();
        TextView button = activity.findViewById(R.id.allHairdressersButton);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Varios servicios", button.getText().toString());
        assertEquals(2, grid(activity).getAdapter().getItemCount());
        button.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgendaMultipleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("demo-salon", next.getStringExtra("idPeluqueria"));
    }

    @Test
    public void favouriteButtonAddsThenRemovesTheSalon() {
        BarberShopActivity activity = open();
        String path = "favorites/" + uid + "/hairdressing-salons/demo-salon";
        // The first click stores the salon id under favorites and the second click removes it,
        // which read() then reports as null.
        activity.findViewById(R.id.favouriteImageButton).performClick();
        idle();
        assertEquals("demo-salon", read(path));
        activity.findViewById(R.id.favouriteImageButton).performClick();
        idle();
        assertNull(read(path));
    }

    @Test
    public void callWithPermissionDialsTheSalon() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        BarberShopActivity activity = open();
        activity.findViewById(R.id.llamarPeluqueriaButton).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // With CALL_PHONE granted, the click places a call straight to the phone number from the
        // seed.
        assertEquals(Intent.ACTION_CALL, next.getAction());
        assertEquals("tel:+34 600 000 000", next.getDataString());
    }

    @Test
    public void callWithoutPermissionExplainsThePermission() {
        Application app = RuntimeEnvironment.getApplication();
        // With the permission denied, no call is made. The click opens the explainer instead, with
        // icon PHONE.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        BarberShopActivity activity = open();
        activity.findViewById(R.id.llamarPeluqueriaButton).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PHONE", next.getStringExtra("icon"));
    }

    @Test
    public void locationOpensTheMap() {
        BarberShopActivity activity = open();
        activity.findViewById(R.id.locationPeluqueriaButton).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // A geo URI built from the seed coordinates, repeated in q with the URL-encoded salon name
        // as the label.
        assertEquals("geo:40.4165,-3.7026?q=40.4165,-3.7026(Barber%C3%ADa%20Demo)", next.getDataString());
    }

    @Test
    public void salonWithoutItsNodeSaysItIsNotAvailable() {
        set("hairdressing-salons/demo-salon", null);
        open();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("no est\u00e1 disponible"));
    }

    @Test
    public void fastStartOpensTheStylistsAgenda() {
        // With uidPeluqueroFastStart set, the activity goes straight to that stylist's agenda. It
        // passes the salon as idAgenda and forwards waitingListNotificationDay unchanged.
        BarberShopActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), BarberShopActivity.class)
                .putExtra("uidPeluqueroFastStart", "stylist-luis")
                .putExtra("waitingListNotificationDay", "2026-12-20"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PeluqueroCitaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("stylist-luis", next.getStringExtra("uidPeluquero"));
        assertEquals("demo-salon", next.getStringExtra("idAgenda"));
        assertEquals("2026-12-20", next.getStringExtra("waitingListNotificationDay"));
    }

    @Test
    public void penaltiesAtTheMaximumBlockBooking() {
        // In this data, two active penalties block booking: a dialog explains it, the penalty view
        // is shown and the grid lays out no stylists. Compare penaltiesBelowTheMaximumOnlyWarn,
        // where one penalty only warns.
        penalties(2);
        BarberShopActivity activity = open();
        assertTrue(latestDialogMessage().startsWith("\uD83D\uDEA8 Has faltado a 2 citas"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.penaltyView).getVisibility());
        assertEquals(0, grid(activity).getChildCount());
    }

    @Test
    public void stylistTapOpensTheirAgenda() {
        BarberShopActivity activity = open();
        RecyclerView grid = grid(activity);
        // Ana can sit at position 0 or 1, so her position is found by name.
        int ana = name(grid, 0).equals("Ana") ? 0 : 1;
        grid.findViewHolderForAdapterPosition(ana).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PeluqueroCitaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("stylist-ana", next.getStringExtra("uidPeluquero"));
        assertEquals("demo-salon", next.getStringExtra("idPeluqueria"));
        assertEquals("demo-salon", next.getStringExtra("idAgenda"));
    }

    @Test
    public void stylistsLockAlertShowsAndBlocksTheirAgenda() {
        // An alert of type "lock" on Ana shows its message when she is tapped. Confirming it must
        // not start her agenda, so no next activity is expected.
        Map<String, Object> alert = new HashMap<>();
        alert.put("title", "Cerrado");
        alert.put("message", "De vacaciones");
        alert.put("type", "lock");
        set("hairdressing-salons/demo-salon/hairdressers/stylist-ana/alert_message", alert);
        BarberShopActivity activity = open();
        RecyclerView grid = grid(activity);
        grid.findViewHolderForAdapterPosition(name(grid, 0).equals("Ana") ? 0 : 1).itemView.performClick();
        assertEquals("De vacaciones", latestDialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void penaltiesBelowTheMaximumOnlyWarn() {
        // One penalty only warns. The negative button leads to the penalty list, with
        // verBarberosAlCerrar set to true.
        penalties(1);
        BarberShopActivity activity = open();
        assertTrue(latestDialogMessage().contains("Si faltas a 1 cita m\u00e1s"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PenaltiesOfUserActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("verBarberosAlCerrar", false));
    }

    @Test
    public void salonForANewerAppAsksForTheUpdate() {
        set("hairdressing-salons/demo-salon/properties/min_android_version_code", 70);
        BarberShopActivity activity = open();
        assertTrue(latestDialogMessage().contains("Actualice"));
        assertEquals(View.GONE, activity.findViewById(R.id.container_linearlayout).getVisibility());
    }

    /**
     * Both the STATUSAPP preference flag and the salon property are set. commit() writes the
     * preference synchronously, before open() runs.
     */
    private void requirePhoneVerification() {
        RuntimeEnvironment.getApplication().getSharedPreferences("STATUSAPP", 0).edit()
                .putString("statusAppJson", "{\"phoneNumberVerification\":true}").commit();
        set("hairdressing-salons/demo-salon/properties/phone_number_verification", true);
    }

    @Test
    public void unverifiedPhoneShowsTheVerifyView() {
        requirePhoneVerification();
        // No stored user means no phone on file, so the verify view replaces the stylist grid.
        UserSharedPreferences.setUser(null);
        BarberShopActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.phoneVerificationView).getVisibility());
        assertEquals(0, grid(activity).getChildCount());
    }

    @Test
    public void verifiedPhoneShowsTheStylists() {
        requirePhoneVerification();
        Map<String, Object> phone = new HashMap<>();
        phone.put("country_code", "+34");
        phone.put("number", "600 111 222");
        // The stored phone is +34 with 600 111 222. The Firestore msisdn is the same digits with
        // no "+" or spaces, 34600111222, and with it the verify view stays hidden.
        UserSharedPreferences.setUser(new User(uid, Collections.singletonMap("phone", phone)));
        FirebaseFirestore.getInstance().collection("verifiedPhones").document(uid)
                .set(Collections.singletonMap("msisdn", "34600111222"));
        idle();
        BarberShopActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.phoneVerificationView).getVisibility());
        assertEquals(2, grid(activity).getAdapter().getItemCount());
    }

    @Test
    public void aStylistWhoseReadFailsLastStillLetsTheOthersShow() {
        // Only Ana has a position. Both callbacks share one counter and the same output lists, as
        // they would when fetching a salon's stylists together.
        UserProfile ana = new UserProfile("stylist-ana", Map.of("visibility", true, "position", 1));
        UserProfile luis = new UserProfile("stylist-luis", Map.of("visibility", true));
        ArrayList<UserProfile> hairdressers = new ArrayList<>(Arrays.asList(ana, luis));
        Ref.IntRef counter = new Ref.IntRef();
        ArrayList withPosition = new ArrayList(), withoutPosition = new ArrayList(), merged = new ArrayList();
        ArrayList<ResultLog> loaded = new ArrayList<>();
        Function1<ResultLog, Unit> onLoaded = result -> { loaded.add(result); return Unit.INSTANCE; };
        new HairdressersFetchCallback(counter, ana, hairdressers, withPosition, withoutPosition, merged, onLoaded)
                .invoke(new ResultLog(new UserProfile2("stylist-ana", Map.of("username", "Ana"), Map.of()), 1, null, "read"));
        // Luis's read is refused (status 3) and is the last to answer.
        new HairdressersFetchCallback(counter, luis, hairdressers, withPosition, withoutPosition, merged, onLoaded)
                .invoke(new ResultLog(null, 3, "Error", "refused"));
        // Although the last answer is a failure, onLoaded fires once, and its list holds only
        // Ana's profile.
        assertEquals(1, loaded.size());
        assertEquals(1, ((List) loaded.get(0).data).size());
    }
}
