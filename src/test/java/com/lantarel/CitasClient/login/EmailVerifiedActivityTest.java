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
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import com.lantarel.CitasClient.activitys.LoginActivity;
import com.lantarel.CitasClient.activitys.EmailVerifiedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EmailVerifiedActivityTest {
    /**
     * UID returned by createAccount. It places the email under users/<uid>, where the screen is
     * expected to read the label it shows.
     */
    private String uid;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first EditText under view, or null if there is none. It
     * finds the dialog's password field without needing its id.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Before
    public void signedInUnverified() {
        FirebaseAuth.reset();
        FirebaseDatabase.reset();
        // The third argument is false, the unverified state this setup is named for.
        // setEmailVerified later flips it.
        uid = FirebaseAuth.createAccount("ana@example.com", "secreto1", false);
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ana@example.com", "secreto1");
        FirebaseDatabase.getInstance().getReference("users/" + uid + "/email").setValue("ana@example.com");
        idle();
    }

    @Test
    public void sendsTheVerificationMailOnlyOnce() {
        EmailVerifiedActivity screen = Robolectric.buildActivity(EmailVerifiedActivity.class).setup().get();
        assertEquals("ana@example.com", screen.binding.emailToVerifyTextView.getText().toString());
        screen.binding.sendEmailVerificationButtton.performClick();
        idle();
        screen.binding.sendEmailVerificationButtton.performClick();
        idle();
        // The second click does not send another mail. It shows a toast instead, so exactly one
        // VERIFY_EMAIL entry is recorded.
        assertEquals(1, FirebaseAuth.sentEmails().size());
        assertEquals("VERIFY_EMAIL ana@example.com", FirebaseAuth.sentEmails().get(0));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Ya hemos enviado el correo de verificación"));
    }

    @Test
    public void checkReturnsOnceTheEmailIsVerified() {
        EmailVerifiedActivity screen = Robolectric.buildActivity(EmailVerifiedActivity.class).setup().get();
        screen.binding.compruebaisEmailVerifiedButtton.performClick();
        idle();
        assertFalse(screen.isFinishing());

        // Until this call, the check leaves the screen open. Afterwards it finishes with RESULT_OK
        // and isEmailVerified true.
        FirebaseAuth.setEmailVerified("ana@example.com", true);
        screen.binding.compruebaisEmailVerifiedButtton.performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("isEmailVerified", false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void failedCheckHidesTheLoadingDialog() {
        EmailVerifiedActivity screen = Robolectric.buildActivity(EmailVerifiedActivity.class).setup().get();
        screen.binding.compruebaisEmailVerifiedButtton.performClick();
        // The reset comes between the click and idle(), so the queued check runs after the account
        // is gone. It fails, and the loading dialog must still close.
        FirebaseAuth.reset();
        idle();
        assertFalse(screen.getLoadingDialogView().isShowing());
    }

    @Test
    public void wrongEmailDeletesTheAccountAndReturnsToLogin() {
        EmailVerifiedActivity screen = Robolectric.buildActivity(EmailVerifiedActivity.class).setup().get();
        // Tapping the caption asks for the password. Confirming with the right one deletes the
        // account, signs the client out and starts LoginActivity.
        screen.binding.captionInformationTexView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText password = firstEditText(dialog.getWindow().getDecorView());
        password.setText("secreto1");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertNull(FirebaseAuth.uidForEmail("ana@example.com"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
