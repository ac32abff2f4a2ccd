/*
 * Starts BaseTabBarActivity as a signed-in user and checks which screen or dialog its start-up
 * produces. Each test first creates and signs in one account with a user node. online then marks
 * the network as having internet access and can exempt the user from the root check, and client
 * also writes the app/android/client status node. start builds the activity and polls until a new
 * dialog appears or an activity is started, because part of the start-up answers off the main
 * thread. dialog and text then read the dialog that is still showing. Build 69 passes the version
 * gate while 70 counts as newer.
 */
package com.lantarel.CitasClient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;

import com.lantarel.CitasClient.activitys.BarberShopActivity;
import com.lantarel.CitasClient.activitys.BaseTabBarActivity;
import com.lantarel.CitasClient.activitys.EmailVerifiedActivity;
import com.lantarel.CitasClient.activitys.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.Map;

/** The signed-in start: network and root checks, the version gate, then deep link or fast start. */
@RunWith(RobolectricTestRunner.class)
public class StartGateTest {
    /**
     * The application context is used for system services, the package manager and shared
     * preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set in signIn and used to build the user's database paths and the root-check exemption path.
     */
    private String uid;

    @Before
    public void signIn() {
        FirebaseAuth.reset();
        FirebaseDatabase.reset();
        // The returned uid keys both the users node and the exemption flag.
        uid = FirebaseAuth.createAccount("ana@example.com", "secreto1", true);
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ana@example.com", "secreto1");
        // The user node is seeded with an email, and the idle below makes sure the sign-in and
        // this write have completed.
        FirebaseDatabase.getInstance().getReference("users/" + uid).setValue(Map.of("email", "ana@example.com"));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void online(boolean exempt) {
        if (exempt) {
            // Writing true under the user's uid exempts that user from the rooted-device block.
            FirebaseDatabase.getInstance().getReference("app/android/users_that_avoid_security_restriction/" + uid).setValue(true);
        }
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The active network's capabilities are replaced with a set that holds only internet
        // access. Without this call the start-up shows the no-connection dialog.
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
    }

    /** Online, exempt from the root check, with this app/android/client node. */
    private void client(Map<String, Object> status) {
        online(true);
        // The status node is written after online(true), and the idle below makes it readable
        // before the activity starts.
        FirebaseDatabase.getInstance().getReference("app/android/client").setValue(status);
        idle();
    }

    /** Starts the screen and waits for the dialog after the previous one (the token answer comes off the main thread). */
    private BaseTabBarActivity start(Intent intent) throws InterruptedException {
        // The dialog shown before the start is remembered so that only a newer one ends the wait.
        Dialog before = ShadowDialog.getLatestDialog();
        BaseTabBarActivity tabs = Robolectric.buildActivity(BaseTabBarActivity.class, intent).setup().get();
        // The loop polls at most 800 times, 25 ms apart, which is about 20 seconds. It ends early
        // once a new dialog appears or an activity is queued, and after a timeout it returns
        // without failing, leaving the assertions to catch it.
        for (int i = 0; i < 800 && ShadowDialog.getLatestDialog() == before
                && shadowOf(tabs).peekNextStartedActivity() == null; i++) {
            Thread.sleep(25);
            idle();
        }
        return tabs;
    }

    private BaseTabBarActivity start() throws InterruptedException {
        return start(new Intent(app, BaseTabBarActivity.class));
    }

    /** The last dialog shown that still shows: the map tab's loading dialog comes and goes meanwhile. */
    private static AlertDialog dialog() {
        var shown = ShadowDialog.getShownDialogs();
        // The search goes from the newest dialog back, skipping dialogs already dismissed, and
        // returns null when none is showing, so text() would then throw.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    private static String text(int id) {
        // The id is looked up in the dialog from dialog(), such as alertTitle for the title or
        // android.R.id.message for the body.
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    @Test
    public void signedOutOpensLoginAndFinishes() {
        // Signing out before the start sends the user to the login screen, and the tabs screen
        // finishes.
        FirebaseAuth.getInstance().signOut();
        BaseTabBarActivity tabs = Robolectric.buildActivity(BaseTabBarActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void unverifiedEmailOpensTheVerificationScreen() throws InterruptedException {
        // The email is marked unverified and the user signed in again, so the start leads to
        // EmailVerifiedActivity.
        FirebaseAuth.setEmailVerified("ana@example.com", false);
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ana@example.com", "secreto1");
        online(true);
        idle();
        BaseTabBarActivity tabs = start();
        assertEquals(EmailVerifiedActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInStartStoresTheMessagingToken() {
        online(true);
        Robolectric.buildActivity(BaseTabBarActivity.class).setup();
        idle();
        String[] token = {null};
        // The test asks for the messaging token itself and compares it with what the start stored
        // under users/<uid>/fcmToken. Both callbacks run on the idle below.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(t -> token[0] = t);
        Object[] stored = {null};
        FirebaseDatabase.getInstance().getReference("users/" + uid + "/fcmToken").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                stored[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        assertNotNull(token[0]);
        assertEquals(token[0], stored[0]);
    }

    @Test
    public void blockedBuildShowsTheBlockingNotice() throws InterruptedException {
        // The status node names build 69 in blocked_compilations, so the app is blocked even
        // though it is otherwise only behind build 70. The notice cannot be cancelled.
        client(Map.of("build", 70L, "blocked_compilations", Map.of("a", 69L)));
        start();
        assertEquals("🚨 Aviso", text(androidx.appcompat.R.id.alertTitle));
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
    }

    @Test
    public void stopMessageBlocksAndTheStatusIsCached() throws InterruptedException {
        client(Map.of("build", 69L, "stopMessage", "Cerrado por mantenimiento"));
        start();
        assertEquals("Aviso", text(androidx.appcompat.R.id.alertTitle));
        assertEquals("Cerrado por mantenimiento", text(android.R.id.message));
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        // The status node is saved as JSON in the STATUSAPP preferences under statusAppJson, so
        // the stop message is also kept there.
        String json = app.getSharedPreferences("STATUSAPP", 0).getString("statusAppJson", "");
        assertTrue(json.contains("Cerrado por mantenimiento"));
    }

    @Test
    public void newerBuildPromptsTwiceThenForcesTheUpdate() throws InterruptedException {
        client(Map.of("build", 70L));
        // Three starts in a row: on the first two (open 0 and 1) the prompt has a visible negative
        // button and mentions "sin actualizar". On the third the negative button is not visible
        // and the wording is gone, so a count persists across starts.
        for (int open = 0; open < 3; open++) {
            start();
            boolean dismissible = dialog().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE;
            assertEquals("open " + open, open < 2, dismissible);
            assertEquals(open < 2, text(android.R.id.message).contains("sin actualizar"));
        }
    }

    @Test
    public void updateWithoutTheStoreAppOpensTheStorePage() throws InterruptedException {
        client(Map.of("build", 70L));
        BaseTabBarActivity tabs = start();
        Uri page = Uri.parse("https://play.google.com/store/apps/details?id=com.example.app");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        // Only a browser resolves the store web page. With checkActivities(true), starting an
        // intent that nothing resolves throws, so the update button must fall back to this page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(page, shadowOf(tabs).getNextStartedActivity().getData());
    }

    @Test
    public void forceUpdateForcesAtOnce() throws InterruptedException {
        // force_update skips the two dismissible prompts and shows the non-cancellable update
        // dialog on the first start.
        client(Map.of("build", 70L, "force_update", true));
        start();
        assertFalse(text(android.R.id.message).contains("sin actualizar"));
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
    }

    @Test
    public void informationMessageThenTheZoneQuestion() throws InterruptedException {
        client(Map.of("build", 69L, "informationMessage", "Nuevos horarios"));
        start();
        assertEquals("Información", text(androidx.appcompat.R.id.alertTitle));
        // Confirming the information message leads to the zone question, whose negative button
        // stores "spain" as zoneSelected in the default preferences.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(text(androidx.appcompat.R.id.alertTitle).contains("¿Donde vives?"));
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("spain", PreferenceManager.getDefaultSharedPreferences(app).getString("zoneSelected", null));
    }

    @Test
    public void offlineShowsNoConnectionAndOkCloses() throws InterruptedException {
        // online() is not called, so the network has no internet capability. The positive button
        // then finishes the activity.
        BaseTabBarActivity tabs = start();
        assertEquals("🤖 No hay conexión a internet.", text(androidx.appcompat.R.id.alertTitle));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void rootedDeviceWithoutExemptionIsBlocked() throws InterruptedException {
        // A build signed with test keys, which RootBeer takes for a rooted device whatever the host has.
        ShadowBuild.setTags("test-keys");
        // The exemption is left unset, so the root check applies and shows a dialog that cannot be
        // cancelled.
        online(false);
        start();
        assertEquals("🚨 Dispositivo rooteado", text(androidx.appcompat.R.id.alertTitle));
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
    }

    @Test
    public void deepLinkOpensThatBusiness() throws InterruptedException {
        client(Map.of("build", 69L));
        // A zone is stored beforehand so that the zone question does not appear, and the start
        // goes straight to the deep link.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("zoneSelected", "spain").commit();
        BaseTabBarActivity tabs = start(new Intent(app, BaseTabBarActivity.class)
                .setData(Uri.parse("https://salon.example/?id=SALON1")));
        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertEquals(BarberShopActivity.class.getName(), next.getComponent().getClassName());
        // The id query parameter of the link becomes idPeluqueria. No stylist is passed, so
        // uidPeluqueroFastStart stays null.
        assertEquals("SALON1", next.getStringExtra("idPeluqueria"));
        assertNull(next.getStringExtra("uidPeluqueroFastStart"));
    }

    @Test
    public void fastStartOpensTheSavedBusinessAndStylist() throws InterruptedException {
        client(Map.of("build", 69L));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("zoneSelected", "spain").commit();
        // The fast-start preferences of type autoOpenAfterBooking, with a saved business and
        // stylist, make the start open that business with that stylist preselected.
        app.getSharedPreferences("HAIRDRESSER_FAST_START", 0).edit()
                .putString("KEY_FAST_START_TYPE", "autoOpenAfterBooking")
                .putString("barber_shop_id", "SALON1").putString("hairdresser_uid", "PELU1").commit();
        BaseTabBarActivity tabs = start();
        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertEquals(BarberShopActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SALON1", next.getStringExtra("idPeluqueria"));
        assertEquals("PELU1", next.getStringExtra("uidPeluqueroFastStart"));
    }
}
