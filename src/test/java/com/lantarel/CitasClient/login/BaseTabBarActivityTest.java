package com.lantarel.CitasClient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;

import com.lantarel.CitasClient.activitys.BaseTabBarActivity;
import com.lantarel.CitasClient.activitys.LoginActivity;
import com.lantarel.CitasClient.activitys.EmailVerifiedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BaseTabBarActivityTest {

    @Before
    public void signedOut() {
        FirebaseAuth.reset();
        FirebaseDatabase.reset();
    }

    @Test
    public void signedOutOpensLoginAndFinishes() {
        BaseTabBarActivity tabs = Robolectric.buildActivity(BaseTabBarActivity.class).setup().get();

        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(tabs.isFinishing());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String signIn(boolean verified) {
        String uid = FirebaseAuth.createAccount("ana@example.com", "secreto1", verified);
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ana@example.com", "secreto1");
        FirebaseDatabase.getInstance().getReference("users/" + uid).setValue(Map.of("email", "ana@example.com", "username", "Ana Pérez"));
        // The emulator looks rooted to RootBeer; this node is the app's own exemption from that check.
        FirebaseDatabase.getInstance().getReference("app/android/users_that_avoid_security_restriction/" + uid).setValue(true);
        idle();
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        return uid;
    }

    /** The FCM token comes back asynchronously; its answer leads to the status dialogs. */
    private static void awaitDialog() throws InterruptedException {
        for (int i = 0; i < 800 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(25);
            idle();
        }
    }

    private static String latestDialogText(int id) {
        TextView view = ShadowDialog.getLatestDialog().findViewById(id);
        return view.getText().toString();
    }

    @Test
    public void unverifiedEmailOpensTheVerificationScreen() {
        signIn(false);
        BaseTabBarActivity tabs = Robolectric.buildActivity(BaseTabBarActivity.class).setup().get();
        idle();
        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertEquals(EmailVerifiedActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void verifiedUserWithoutZoneIsAskedWhereTheyLive() throws InterruptedException {
        signIn(true);
        FirebaseDatabase.getInstance().getReference("app/android/client").setValue(Map.of("build", 69L));
        idle();
        BaseTabBarActivity tabs = Robolectric.buildActivity(BaseTabBarActivity.class).setup().get();
        awaitDialog();
        assertTrue(latestDialogText(androidx.appcompat.R.id.alertTitle).contains("¿Donde vives?"));

        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("spain", PreferenceManager.getDefaultSharedPreferences(tabs).getString("zoneSelected", null));
    }

    @Test
    public void blockedBuildShowsTheBlockingNotice() throws InterruptedException {
        signIn(true);
        FirebaseDatabase.getInstance().getReference("app/android/client")
                .setValue(Map.of("build", 70L, "blocked_compilations", Map.of("a", 69L)));
        idle();
        Robolectric.buildActivity(BaseTabBarActivity.class).setup();
        awaitDialog();
        assertEquals("🚨 Aviso", latestDialogText(androidx.appcompat.R.id.alertTitle));
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
    }

    @Test
    public void signedInStartStoresTheMessagingToken() {
        String uid = signIn(true);
        Robolectric.buildActivity(BaseTabBarActivity.class).setup();
        idle();
        String[] token = {null};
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
}
