/*
 * Holds the dialog's EditText, the activity, a Ref.ObjectRef wrapping the FirebaseUser and the
 * FirebaseAuth instance, all fixed at construction. On click it combines the typed password and
 * the user's email into an email credential, shows the activity's loading dialog and starts
 * reauthentication. The task result goes to a TaskCompleteListener built with the activity, the
 * user reference, the auth instance and 1.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.lantarel.CitasClient.activitys.EmailVerifiedActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseUser;
import android.view.Gravity;

/**
 * Positive button of the password dialog in {@code EmailVerifiedActivity}: re-authenticates the
 * current user with the entered password, or asks for a password when the field is empty.
 */
public final class ReauthDialogClickListener implements DialogInterface.OnClickListener {
    public final EditText editText;

    public final EmailVerifiedActivity activity;

    /**
     * Wraps the FirebaseUser so that the value is read at click time, not when the listener is
     * built; element must hold a FirebaseUser by then.
     */
    public final Ref.ObjectRef userRef;

    public final FirebaseAuth auth;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditText editText = this.editText;
        EmailVerifiedActivity activity = this.activity;
        Ref.ObjectRef user = this.userRef;
        FirebaseAuth auth = this.auth;
        int unused = EmailVerifiedActivity.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(editText, "$edittext");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(user, "$user");
        Intrinsics.checkNotNullParameter(auth, "$auth");
        String password = editText.getText().toString();
        // Only an empty field is rejected; a password made of spaces is sent as typed.
        if (password.length() == 0) {
            Toast toast = android.widget.Toast.makeText(activity, "Introduce una contrase\u00f1a", android.widget.Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // String.valueOf turns a null email into the text "null" rather than throwing.
            String email = String.valueOf(((FirebaseUser) user.element).getEmail());
            AuthCredential authCredential = EmailAuthProvider.getCredential(email, password);
            // Shown before the request starts, and not hidden anywhere in this method.
            activity.getLoadingDialogView().show();
            Task taskReauthenticateAndRetrieveData = ((FirebaseUser) user.element).reauthenticate(authCredential);
            if (taskReauthenticateAndRetrieveData != null) {
                taskReauthenticateAndRetrieveData.addOnCompleteListener(new TaskCompleteListener(activity, user, auth, 1));
            }
        }
    }

    public ReauthDialogClickListener(EditText editText, EmailVerifiedActivity activity, Ref.ObjectRef user, FirebaseAuth auth) {
        this.editText = editText;
        this.activity = activity;
        this.userRef = user;
        this.auth = auth;
    }
}
