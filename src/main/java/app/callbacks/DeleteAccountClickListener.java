package app.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.lantarel.CitasClient.activitys.ProfileActivity;

import qf.Intrinsics;

/**
 * Re-authenticates the user with email and password. On success, TaskResultListener mode 1 calls
 * deleteAllAppointments.
 */
public final class DeleteAccountClickListener implements DialogInterface.OnClickListener {
    public final za.l_2 currentUser;
    public final EditText edittext;
    public final String email;
    public final ProfileActivity profileActivity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        EditText edittext = this.edittext;
        ProfileActivity profileActivity = this.profileActivity;
        String email = this.email;
        za.l_2 currentUser = this.currentUser;
        int flag = ProfileActivity.DEFAULT_FLAG;
        Intrinsics.f(edittext, "$edittext");
        Intrinsics.f(profileActivity, "this$0");
        Intrinsics.f(currentUser, "$currentUser");
        String password = edittext.getText().toString();
        // Only an empty field is rejected; whitespace counts as a password. No re-authentication
        // is attempted.
        if (password.length() == 0) {
            profileActivity.getLoadingDialogView().a();
            Toast toastMakeText = Toast.makeText(profileActivity, "⚠️ Introduce una contraseña", 1);
            toastMakeText.setGravity(17, 0, 0);
            toastMakeText.show();
            return;
        }
        c8.p_2.e(String.valueOf(email));
        c8.p_2.e(password);
        // String.valueOf turns a null email into the text "null", so the credential never receives
        // null.
        za.d_2 credential = new za.d_2(String.valueOf(email), password, null, null, false);
        // The loading dialog appears only once the request is sent. TaskResultListener mode 1
        // closes it on failure.
        profileActivity.getLoadingDialogView().b();
        currentUser.T(credential).addOnCompleteListener(new TaskResultListener(profileActivity, 1));
    }

    public DeleteAccountClickListener(EditText editText, ProfileActivity profileActivity, String str, za.l_2 authUser) {
        this.edittext = editText;
        this.profileActivity = profileActivity;
        this.email = str;
        this.currentUser = authUser;
    }
}
