package app.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.lantarel.CitasClient.activitys.EmailVerifiedActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import c8.Preconditions;
import qf.Intrinsics;
import qf.ObjectRef;
import za.EmailAuthCredential;
import za.FirebaseUser;

/**
 * Positive button of the password dialog in {@code EmailVerifiedActivity}: re-authenticates the
 * current user with the entered password, or asks for a password when the field is empty.
 */
public final class ReauthDialogClickListener implements DialogInterface.OnClickListener {
    public final EditText editText;

    public final EmailVerifiedActivity activity;

    public final ObjectRef userRef;

    public final FirebaseAuth auth;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditText editText = this.editText;
        EmailVerifiedActivity activity = this.activity;
        ObjectRef user = this.userRef;
        FirebaseAuth auth = this.auth;
        int unused = EmailVerifiedActivity.INITIAL_STATE;
        Intrinsics.f(editText, "$edittext");
        Intrinsics.f(activity, "this$0");
        Intrinsics.f(user, "$user");
        Intrinsics.f(auth, "$auth");
        String password = editText.getText().toString();
        // An empty password shows a centred long toast and stops. Whitespace-only input is not
        // empty and is sent as the password.
        if (password.length() == 0) {
            Toast toast = android.widget.Toast.makeText(activity, "Introduce una contrase\u00f1a", 1);
            toast.setGravity(17, 0, 0);
            toast.show();
        } else {
            // userRef.element must hold a FirebaseUser before the click, or this cast and call
            // fail.
            String email = String.valueOf(((FirebaseUser) user.element).i());
            Preconditions.e(email);
            Preconditions.e(password);
            EmailAuthCredential authCredential = new EmailAuthCredential(email, password, null, null, false);
            // The loading dialog is shown before the reauthentication request starts. The
            // completion callback gets the same user ref and auth, with mode 1.
            activity.getLoadingDialogView().show();
            Task taskReauthenticateAndRetrieveData = ((FirebaseUser) user.element).T(authCredential);
            if (taskReauthenticateAndRetrieveData != null) {
                taskReauthenticateAndRetrieveData.addOnCompleteListener(new OnVerifiedCallback(activity, user, auth, 1));
            }
        }
    }

    public ReauthDialogClickListener(EditText editText, EmailVerifiedActivity activity, ObjectRef user, FirebaseAuth auth) {
        this.editText = editText;
        this.activity = activity;
        this.userRef = user;
        this.auth = auth;
    }
}
