/*
 * Confirms account deletion from a password prompt on ProfileActivity. A non-empty password is
 * turned into an email credential, and the current Firebase user is reauthenticated with it.
 * TaskResultListener mode 1 then either continues with the activity's deleteAllAppointments, or
 * reports a wrong password and hides the loading view.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseUser;
import com.lantarel.CitasClient.activitys.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;
import android.view.Gravity;

public final class DeleteAccountClickListener implements DialogInterface.OnClickListener {
    public final FirebaseUser currentUser;
    public final EditText edittext;
    /**
     * May be null: String.valueOf turns it into the text "null" before the credential is built.
     */
    public final String email;
    public final ProfileActivity profileActivity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        EditText edittext = this.edittext;
        ProfileActivity profileActivity = this.profileActivity;
        String email = this.email;
        FirebaseUser currentUser = this.currentUser;
        int flag = ProfileActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(edittext, "$edittext");
        Intrinsics.checkNotNullParameter(profileActivity, "this$0");
        Intrinsics.checkNotNullParameter(currentUser, "$currentUser");
        String password = edittext.getText().toString();
        // An empty field stops here with no Firebase call. Whitespace-only input is not trimmed
        // and still goes on to reauthentication.
        if (password.length() == 0) {
            profileActivity.getLoadingDialogView().hide();
            Toast toastMakeText = Toast.makeText(profileActivity, "⚠️ Introduce una contraseña", Toast.LENGTH_LONG);
            toastMakeText.setGravity(Gravity.CENTER, 0, 0);
            toastMakeText.show();
            return;
        }
        AuthCredential credential = EmailAuthProvider.getCredential(String.valueOf(email), password);
        // Shown before the asynchronous call so it covers the wait until TaskResultListener runs.
        profileActivity.getLoadingDialogView().show();
        currentUser.reauthenticate(credential).addOnCompleteListener(new TaskResultListener(profileActivity, 1));
    }

    public DeleteAccountClickListener(EditText editText, ProfileActivity profileActivity, String str, FirebaseUser authUser) {
        this.edittext = editText;
        this.profileActivity = profileActivity;
        this.email = str;
        this.currentUser = authUser;
    }
}
