/*
 * Exercises SignUpActivity's registration form: its validation messages, the email black list, the
 * domain white list, and what a successful registration writes to the database. Before each test,
 * the account and database state are reset and both lists are seeded under app/global_settings.
 * form opens the screen and fills it, taking the country code through the real for-result exchange
 * with SelectCountryCodeActivity. Each test then clicks sign-up and reads the outcome from a
 * toast, a field error, a dialog or the stored user node.
 */
package com.lantarel.CitasClient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.lantarel.CitasClient.R;

import com.lantarel.CitasClient.activitys.BaseTabBarActivity;
import com.lantarel.CitasClient.activitys.SignUpActivity;
import com.lantarel.CitasClient.activitys.SelectCountryCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    @Before
    public void clean() {
        FirebaseAuth.reset();
        FirebaseDatabase.reset();
        FirebaseDatabase.getInstance().getReference("app/global_settings").setValue(Map.of(
                "black_list_emails", Map.of("a", "spam@example.com"),
                "white_list_domains", Map.of("example,com", true)));
        // The seeding write completes only when the looper runs, and it must land before any test
        // reads the lists.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object read(String path) {
        // A one-element array lets the anonymous listener hand back the snapshot value. The result
        // is null if the path is empty or the read is cancelled.
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) { value[0] = snapshot.getValue(); }
            @Override public void onCancelled(DatabaseError error) { }
        });
        idle();
        return value[0];
    }

    private static String latestDialogMessage() {
        // The message of an AlertDialog lives in the view with id android.R.id.message, so the
        // text is read from there rather than from the dialog object.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** Fills the form; the country code comes back from SelectCountryCodeActivity as the app does it. */
    private static SignUpActivity form(String email, String fullName, String countryCode) {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // A null code skips the picker entirely, which leaves the country code empty for the
        // empty-field case.
        if (countryCode != null) {
            signUp.binding.countryCodeTextView.performClick();
            Intent asked = shadowOf(signUp).getNextStartedActivityForResult().intent;
            assertEquals(SelectCountryCodeActivity.class.getName(), asked.getComponent().getClassName());
            // Robolectric does not return activity results by itself, so the picker's answer is
            // delivered here as the picker itself builds it.
            shadowOf(signUp).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("country_code", countryCode));
        }
        signUp.binding.emailEditText.setText(email);
        // The password and phone are fixed, so the tests vary only the email, the name and the
        // country code.
        signUp.binding.passwordEditText.setText("secreto1");
        signUp.binding.fullNameEditText.setText(fullName);
        signUp.binding.phoneNumberEditText.setText("600 111 222");
        return signUp;
    }

    @Test
    public void registersWritesUserAndPhoneAndOpensMainScreen() {
        // The mixed-case email and the spaced phone number test the normalization seen in the
        // asserts below.
        SignUpActivity signUp = form("Ana@Example.com", "Ana Pérez", "+34");
        signUp.binding.signUpButton.performClick();
        idle();

        // The account is looked up by the lowercased email, so the address is stored in lowercase.
        String uid = FirebaseAuth.uidForEmail("ana@example.com");
        assertNotNull(uid);
        Map<?, ?> user = (Map<?, ?>) read("users/" + uid);
        assertEquals("Ana Pérez", user.get("username"));
        assertEquals("ana@example.com", user.get("email"));
        // "+34" and "600 111 222" are stored joined and without spaces as "+34600111222". The
        // phone node keeps the code and the spaceless number "600111222" apart.
        assertEquals("+34600111222", user.get("phoneNumber"));
        assertEquals(Map.of("country_code", "+34", "number", "600111222"), user.get("phone"));
        Intent next = shadowOf(signUp).getNextStartedActivity();
        assertEquals(BaseTabBarActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emailWithoutAtShowsToast() {
        SignUpActivity signUp = form("ana.example.com", "Ana Pérez", "+34");
        signUp.binding.signUpButton.performClick();
        // The missing '@' is reported by a toast shown at once, so no idle is needed.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Campo email incorrecto"));
    }

    @Test
    public void fullNameNeedsASpace() {
        SignUpActivity signUp = form("ana@example.com", "Ana", "+34");
        signUp.binding.signUpButton.performClick();
        // A single-word name is rejected through the field's error, using the ProfileActivity_0003
        // string.
        assertEquals(signUp.getString(R.string.ProfileActivity_0003), signUp.binding.fullNameEditText.getError().toString());
    }

    @Test
    public void emptyCountryCodeAsksToCompleteIt() {
        SignUpActivity signUp = form("ana@example.com", "Ana Pérez", null);
        signUp.binding.signUpButton.performClick();
        // With no code delivered, the registration is stopped by a dialog saying the field is
        // empty.
        assertTrue(latestDialogMessage().contains("está vacío"));
    }

    @Test
    public void blackListedEmailIsRejected() {
        SignUpActivity signUp = form("spam@example.com", "Ana Pérez", "+34");
        signUp.binding.signUpButton.performClick();
        // The black-list check runs through queued callbacks, so the idle is needed before
        // checking that no account exists.
        idle();
        assertNull(FirebaseAuth.uidForEmail("spam@example.com"));
        // The message puts the rejected address on its own line before "no está permitido".
        assertTrue(latestDialogMessage().contains("spam@example.com\nno está permitido"));
    }

    @Test
    public void domainOutsideTheWhiteListIsRejected() {
        SignUpActivity signUp = form("ana@otro.org", "Ana Pérez", "+34");
        signUp.binding.signUpButton.performClick();
        idle();
        assertNull(FirebaseAuth.uidForEmail("ana@otro.org"));
        // otro.org is not in the white list, so no account is created and the dialog names the
        // rejected domain.
        assertTrue(latestDialogMessage().contains("el dominio ✉️ otro.org no está permitido"));
    }
}
