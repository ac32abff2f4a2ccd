/*
 * Drives LoginActivity and the terms screen through Robolectric, seeding accounts and settings
 * through the FirebaseAuth, GoogleSignIn and FirebaseDatabase classes and then reading their state
 * back. Each test resets those classes, opens the screen and fills its binding fields. It clicks
 * the controls and runs the paused main looper so that queued callbacks fire before the
 * assertions. Registration tests pass through acceptTerms, which plays the terms screen and hands
 * its result back to the login activity by hand.
 */
package com.lantarel.CitasClient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import com.lantarel.CitasClient.activitys.BaseTabBarActivity;
import com.lantarel.CitasClient.activitys.LoginActivity;
import com.lantarel.CitasClient.activitys.SignUpActivity;
import com.lantarel.CitasClient.activitys.TermsAndConditionsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Runs before each test so that accounts, the signed-in user, recorded emails and database
     * values from one test never reach the next.
     */
    @Before
    public void clean() {
        FirebaseAuth.reset();
        GoogleSignIn.reset();
        FirebaseDatabase.reset();
    }

    /**
     * Robolectric keeps the main looper paused, so listener callbacks, sign-in completions and
     * delivered results run only when this drains the queue.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LoginActivity open() {
        // setup() takes the activity through create, start and resume. The idle afterwards lets
        // anything it started on creation settle before the test touches it, such as the
        // provider-visibility read.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        return login;
    }

    private static Object read(String path) {
        // A one-element array is used because the anonymous listener can only capture effectively
        // final locals. If the listener never fires or is cancelled, the method returns null.
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) { value[0] = snapshot.getValue(); }
            @Override public void onCancelled(DatabaseError error) { }
        });
        idle();
        return value[0];
    }

    @Test
    public void showsFieldsAndSignInButton() {
        LoginActivity login = open();
        assertEquals(View.VISIBLE, login.binding.emailEditText.getVisibility());
        assertEquals(View.VISIBLE, login.binding.passwordEditText.getVisibility());
        assertEquals(View.VISIBLE, login.binding.submitButton.getVisibility());
        // The label must match exactly, including the double spaces between the version, the build
        // number 69 and the build type.
        assertEquals("V 1.0.65  C 69  Release", login.binding.informationAppTextView.getText().toString());
    }

    @Test
    public void emptyFieldsShowTheirErrors() {
        LoginActivity login = open();
        // With both fields empty the email error is checked. Filling the email then clears that
        // error and raises the password one, which shows that the email is validated first.
        login.binding.submitButton.performClick();
        assertEquals("Introduce un email", login.binding.emailTextInputLayout.getError().toString());

        login.binding.emailEditText.setText("ana@example.com");
        login.binding.submitButton.performClick();
        assertNull(login.binding.emailTextInputLayout.getError());
        assertEquals("Introduce una contraseña", login.binding.passwordTextInputLayout.getError().toString());
    }

    @Test
    public void goodPairSignsInWritesEmailAndOpensMainScreen() {
        // The returned uid is the key of the user's node, used later to read users/<uid>/email.
        String uid = FirebaseAuth.createAccount("ana@example.com", "secreto1", true);
        LoginActivity login = open();
        login.binding.emailEditText.setText("ana@example.com");
        login.binding.passwordEditText.setText("secreto1");
        login.binding.submitButton.performClick();
        // Sign-in and the database write complete through queued callbacks, so nothing can be
        // asserted before this idle.
        idle();

        assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals("ana@example.com", read("users/" + uid + "/email"));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(BaseTabBarActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsErrorAndStays() {
        FirebaseAuth.createAccount("ana@example.com", "secreto1", true);
        LoginActivity login = open();
        login.binding.emailEditText.setText("ana@example.com");
        login.binding.passwordEditText.setText("otra-clave");
        login.binding.submitButton.performClick();
        idle();

        // A rejected password must leave no current user, show the toast, start no activity and
        // keep the screen open.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("El email o la contraseña es incorrecto"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void passwordResetWithEmptyEmailShowsToast() {
        LoginActivity login = open();
        login.binding.recuperarPassTextView.performClick();
        idle();
        assertEquals("Introduce el Email", ShadowToast.getTextOfLatestToast());
        // With no email entered, the toast must appear and no reset mail may be recorded.
        assertTrue(FirebaseAuth.sentEmails().isEmpty());
    }

    @Test
    public void passwordResetSendsTheMail() {
        FirebaseAuth.createAccount("ana@example.com", "secreto1", true);
        LoginActivity login = open();
        login.binding.emailEditText.setText("ana@example.com");
        login.binding.recuperarPassTextView.performClick();
        idle();
        // Sent mails are recorded as "<type> <address>" strings, and this one is the first and
        // only entry.
        assertEquals("PASSWORD_RESET ana@example.com", FirebaseAuth.sentEmails().get(0));
    }

    @Test
    public void providersFollowTheVisibilitySetting() {
        // The setting is written before the screen opens so that it is read at start. With google
        // true and password false, the Google entry (formContainer) stays and the email entry
        // (footerContainer) is hidden.
        FirebaseDatabase.getInstance().getReference("app/android/client/sign_in_providers_visibility")
                .setValue(Map.of("google", true, "password", false));
        idle();
        LoginActivity login = open();
        assertEquals(View.VISIBLE, login.binding.formContainer.getVisibility());
        assertEquals(View.GONE, login.binding.footerContainer.getVisibility());
    }

    /** Answers the terms screen the way TermsAndConditionsActivity does when the user accepts. */
    private static void acceptTerms(LoginActivity login, String provider) {
        // The login screen starts the terms screen for a result, so the intent is taken from the
        // for-result queue.
        Intent terms = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(TermsAndConditionsActivity.class.getName(), terms.getComponent().getClassName());
        // The registroMediante extra carries the provider that the terms screen later returns:
        // "password" for email or "google.com" for Google.
        assertEquals(provider, terms.getStringExtra("registroMediante"));
        TermsAndConditionsActivity screen = Robolectric.buildActivity(TermsAndConditionsActivity.class, terms).setup().get();
        screen.binding.acceptTermsButton.performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(screen.isFinishing());
        // Robolectric does not route results between activities, so the terms screen's result code
        // and intent are delivered to login here.
        shadowOf(login).receiveResult(terms, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    @Test
    public void emailRegistrationGoesThroughTermsToSignUp() {
        LoginActivity login = open();
        // footerContainer is the email registration entry; after the terms are accepted it leads
        // to SignUpActivity.
        login.binding.footerContainer.performClick();
        acceptTerms(login, "password");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void googleRegistrationSignsInWritesEmailAndOpensMainScreen() {
        LoginActivity login = open();
        // formContainer is the Google registration entry and passes "google.com" to the terms
        // screen.
        login.binding.formContainer.performClick();
        acceptTerms(login, "google.com");

        Intent picker = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(picker, Activity.RESULT_OK, GoogleSignIn.resultIntent(picker, "ana@gmail.com"));
        idle();

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals("ana@gmail.com", read("users/" + uid + "/email"));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(BaseTabBarActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void declinedTermsReturnNotAccepted() {
        // The terms screen is built on its own with a plain intent, so no login screen is
        // involved.
        Intent terms = new Intent().putExtra("registroMediante", "password");
        TermsAndConditionsActivity screen = Robolectric.buildActivity(TermsAndConditionsActivity.class, terms).setup().get();
        screen.binding.declineTermsButton.performClick();
        // Declining still returns RESULT_OK, and the refusal travels in isAceptedterms. Because
        // the default passed to getBooleanExtra is true, a missing extra would also fail this
        // check.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertFalse(shadowOf(screen).getResultIntent().getBooleanExtra("isAceptedterms", true));
        assertTrue(screen.isFinishing());
    }
}
