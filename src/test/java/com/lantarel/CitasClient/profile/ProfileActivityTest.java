/*
 * Tests ProfileActivity's actions against Firebase Auth, the Realtime Database, Firestore and
 * Google Sign-In. They cover showing the user, saving name and phone, the phone and country-code
 * flows, sign-out, password reset, zone change and account deletion. signIn() creates and signs in
 * an email account and caches a user both in users/<uid> and in UserSharedPreferences before any
 * test opens the screen. Tests drive the screen through its view binding and dialogs, idle the
 * main looper, and check database paths with read(), as well as started intents and toasts.
 */
package com.lantarel.CitasClient.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.LoginActivity;
import com.lantarel.CitasClient.activitys.ProfileActivity;
import com.lantarel.CitasClient.activitys.SelectCountryCodeActivity;
import com.lantarel.CitasClient.activitys.phone_verification.PhoneVerificationActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.booking.User;
import app.prefs.UserSharedPreferences;

/** The profile screen's jobs, on the Auth and database stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    private static final String EMAIL = "ana@mail.example";
    private String uid;
    /**
     * Set by open(), or built directly by tests that need a custom intent.
     */
    private ProfileActivity activity;

    @Before
    public void signIn() {
        FirebaseAuth.reset();
        GoogleSignIn.reset();
        FirebaseDatabase.reset();
        FirebaseFirestore.reset();
        uid = FirebaseAuth.createAccount(EMAIL, "secreto1", true);
        FirebaseAuth.getInstance().signInWithEmailAndPassword(EMAIL, "secreto1");
        idle();
        // Caches an unverified phone by default. Tests that need a verified one call cacheUser
        // again before open().
        cacheUser("Ana Pérez", false);
    }

    /**
     * Writes the same map to users/<uid> and to UserSharedPreferences so the database and the
     * cached user agree. The phone map holds +34, 600111222 and the verified flag.
     */
    private void cacheUser(String name, boolean phoneVerified) {
        Map<String, Object> user = new HashMap<>();
        user.put("username", name);
        user.put("email", EMAIL);
        user.put("roles", Map.of("r1", "user"));
        user.put("phone", Map.of("country_code", "+34", "number", "600111222", "verified", phoneVerified));
        FirebaseDatabase.getInstance().getReference("users").child(uid).setValue(user);
        UserSharedPreferences.setUser(new User(uid, user));
        idle();
    }

    private void open() {
        activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    private static void idle() {
        // Runs only the tasks already due on the main looper, without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads a path once, giving null for a missing node. idle() runs the listener before the value
     * is returned.
     */
    private static Object read(String path) {
        Object[] value = {null};
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.exists() ? snapshot.getValue() : null;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void save(String name, String countryCode, String phone) {
        activity.binding.profileActivityUsernameEditText.setText(name);
        activity.binding.countryCodeTextView.setText(countryCode);
        activity.binding.phoneNumberEditText.setText(phone);
        activity.binding.saveUserDataButton.performClick();
        idle();
    }

    /**
     * Depth-first search that returns the first view of the given type, the starting view
     * included, or null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            var group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsTheSignedInUser() {
        open();
        assertEquals(EMAIL, activity.binding.emailTextView.getText().toString());
        assertEquals("Ana Pérez", activity.binding.profileActivityUsernameEditText.getText().toString());
        assertEquals(uid, activity.binding.uidTextView.getText().toString());
        // An email-and-password sign-in leaves passwordSignupImageView visible.
        assertEquals(View.VISIBLE, activity.binding.passwordSignupImageView.getVisibility());
    }

    @Test
    public void saveWritesTheUserName() {
        open();
        save("Ana López", "+34", "600 333 444");
        assertEquals("Ana López", read("users/" + uid + "/username"));
        // Spaces are dropped and the country code is prefixed: +34 and 600 333 444 give
        // +34600333444.
        assertEquals("+34600333444", read("users/" + uid + "/phoneNumber"));
    }

    @Test
    public void verifiedPhoneIsNotResent() {
        cacheUser("Ana Pérez", true);
        open();
        save("Ana López", "+34", "600 333 444");
        assertEquals("Ana López", read("users/" + uid + "/username"));
        // With a verified phone, saving writes only the name, so phoneNumber stays absent.
        assertNull(read("users/" + uid + "/phoneNumber"));
    }

    @Test
    public void blankNameIsRefused() {
        open();
        save(" ", "+34", "600111222");
        assertEquals(activity.getString(R.string.ProfileActivity_0001), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nameNeedsASurname() {
        open();
        save("Ana", "+34", "600111222");
        // A single word is refused with an error on the name field, and the stored name stays
        // unchanged.
        assertEquals(activity.getString(R.string.ProfileActivity_0003), activity.binding.profileActivityUsernameEditText.getError().toString());
        assertEquals("Ana Pérez", read("users/" + uid + "/username"));
    }

    @Test
    public void blankCountryCodeIsRefused() {
        open();
        save("Ana López", "", "600111222");
        assertEquals(activity.getString(R.string.ProfileActivity_0004), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blankPhoneIsRefused() {
        open();
        save("Ana López", "+34", "");
        assertEquals(activity.getString(R.string.ProfileActivity_0002), activity.binding.phoneNumberEditText.getError().toString());
    }

    @Test
    public void googleAccountSignsInAgainBeforeDeletion() {
        FirebaseAuth.getInstance().signOut();
        // Signs out the email account, signs in with a Google credential for another address, and
        // caches that user. Deletion then asks Google Sign-In for a new result instead of a
        // password.
        var options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken("client").requestEmail().build();
        var account = GoogleSignIn.getSignedInAccountFromIntent(GoogleSignIn.resultIntent(
                GoogleSignIn.getClient(Robolectric.buildActivity(Activity.class).get(), options).getSignInIntent(), "leo@gmail.com")).getResult();
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(account.getIdToken(), null));
        idle();
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        cacheUser("Leo Gil", false);
        open();
        askToDelete();
        // The screen starts a sign-in activity for a result. Feeding it RESULT_OK with an account
        // intent completes re-authentication, after which both the user's node and the Auth
        // account are gone.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, GoogleSignIn.resultIntent(asked, "leo@gmail.com"));
        idle();
        assertNull(read("users/" + uid));
        assertNull(FirebaseAuth.uidForEmail("leo@gmail.com"));
    }

    @Test
    public void unverifiedPhoneOpensTheCountryCodePicker() {
        open();
        activity.binding.countryCodeTextView.performClick();
        assertEquals(SelectCountryCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void verifiedPhoneAsksThenOpensPhoneVerification() {
        cacheUser("Ana Pérez", true);
        open();
        activity.binding.countryCodeTextView.performClick();
        // With a verified phone, tapping the country code first shows a dialog. Accepting it opens
        // verification with the current number as 34600111222, which is the +34 code without its
        // plus followed by the number.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoneVerificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("34600111222", next.getStringExtra("currentMsisdn"));
    }

    @Test
    public void backReturnsTheReloadFlag() {
        // With flagReloadDataPeluqueroCitaActivity set, a back press returns RESULT_OK with
        // PeluqueroCitaController_fetchUserData set to true.
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("flagReloadDataPeluqueroCitaActivity", true);
        activity = Robolectric.buildActivity(ProfileActivity.class, start).setup().get();
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("PeluqueroCitaController_fetchUserData", false));
    }

    @Test
    public void resetPasswordSendsTheMail() {
        open();
        activity.binding.resetPasswordButton.performClick();
        idle();
        // sentEmails() lists each mail as its kind followed by the address.
        assertTrue(FirebaseAuth.sentEmails().contains("PASSWORD_RESET " + EMAIL));
    }

    @Test
    public void changeZoneStoresItAndAsksTheMapToRecentre() {
        open();
        activity.binding.changeZoneSelectedButton.performClick();
        // Accepting the zone dialog without picking anything stores latin_america and sets
        // roloadZoneSelected in the result.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("latin_america", PreferenceManager.getDefaultSharedPreferences(activity).getString("zoneSelected", null));
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("roloadZoneSelected", false));
    }

    @Test
    public void signOutClearsTheUserAndOpensLogin() {
        // A stored zone and an fcmToken are set first, so the test can see that sign-out clears
        // both, along with the Auth user and the cached user.
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putString("zoneSelected", "spain").apply();
        FirebaseDatabase.getInstance().getReference("users/" + uid + "/fcmToken").setValue("token-of-this-device");
        open();
        activity.binding.signOutButton.performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(UserSharedPreferences.getUser());
        assertNull(PreferenceManager.getDefaultSharedPreferences(activity).getString("zoneSelected", null));
        assertNull(read("users/" + uid + "/fcmToken"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private void askToDelete() {
        // Deletion is gated by the switch: checking it enables the button, and the first dialog
        // confirms the request.
        activity.binding.deleteAcountSwitch.setChecked(true);
        assertTrue(activity.binding.deleteUserButton.isEnabled());
        activity.binding.deleteUserButton.performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void activePenaltyRefusesDeletion() {
        // An active penalty at a salon makes deletion refuse, so the user node, the Auth account
        // and the session all remain.
        FirebaseDatabase.getInstance().getReference("penalties/" + uid + "/hairdressing-salons/demo-salon/p1")
                .setValue(Map.of("isActive", true));
        open();
        askToDelete();
        assertNotNull(read("users/" + uid));
        assertEquals(uid, FirebaseAuth.uidForEmail(EMAIL));
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void deletionRemovesTheDataAndTheAccount() {
        FirebaseDatabase.getInstance().getReference("favorites/" + uid + "/hairdressing-salons/demo-salon").setValue("demo-salon");
        FirebaseFirestore.getInstance().collection("verifiedPhones").document(uid).set(Map.of("phone", "34600111222"));
        open();
        askToDelete();
        // The dialog shown after confirming asks for the password. The first EditText inside it
        // receives the account's password before the dialog is accepted.
        AlertDialog passwordDialog = latestDialog();
        find(passwordDialog.getWindow().getDecorView(), EditText.class).setText("secreto1");
        passwordDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Deletion removes users/<uid>, favorites/<uid>, the Auth account and the verifiedPhones
        // document, then opens the login screen.
        assertNull(read("users/" + uid));
        assertNull(read("favorites/" + uid));
        assertNull(FirebaseAuth.uidForEmail(EMAIL));
        var phone = FirebaseFirestore.getInstance().collection("verifiedPhones").document(uid).get();
        // The Firestore get completes on the looper, so idle() must run before getResult().
        idle();
        assertFalse(phone.getResult().exists());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
