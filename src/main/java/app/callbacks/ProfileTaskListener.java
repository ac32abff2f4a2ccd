/*
 * Completion listener for two Firebase tasks on the profile screen, chosen by kind. Kind 0 follows
 * reauthentication and either continues account deletion or reports the failure. Any other kind
 * follows a password-reset email request and either confirms it or shows the auth error. The uid
 * field holds a user id for kind 0. On the reset path it holds the email address that
 * ProfileClickListener passes.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.ProfileActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.appointments.AppUtils;
import app.firebase.FirestoreUtil;

import kotlin.jvm.internal.Intrinsics;
import android.view.Gravity;

final public class ProfileTaskListener implements OnCompleteListener {

    public final ProfileActivity activity;
    public final String uid;

    public final int kind;


    public ProfileTaskListener(ProfileActivity activity, String uid, int caseInt) {

        this.kind = caseInt;
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {

            case 0:

                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullParameter(this.uid, "$uid");
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    Log.d(this.activity.logTag, "Reauthenticated.");
                    // After reauthentication succeeds, deleteAllAppointments continues the
                    // deletion. The loading dialog stays visible on this path.
                    this.activity.deleteAllAppointments();
                } else {
                    // On failure the dialog is hidden and a long centered toast shows the GN_0002
                    // string followed by a contact message. The error is then reported under
                    // deleteAccountWithCredential.
                    this.activity.getLoadingDialogView().hide();
                    String message = this.activity.getString(R.string.GN_0002) + " Error, por favor contacta por Instagram con @exampleteam o por correo a equipo@soporte.example gracias 😊";

                    ProfileActivity profileActivity = this.activity;

                    Intrinsics.checkNotNullParameter(message, "texto");
                    Toast toast = Toast.makeText(profileActivity, message, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    FirestoreUtil.reportError(this.uid, this.activity.logTag, "deleteAccountWithCredential", "Error al reauthenticate");
                }

                return;

            default:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    Log.d("LoginActivity", "Email sent.");
                    // Both outcomes hide the loading dialog that ProfileClickListener showed
                    // before sending.
                    this.activity.getLoadingDialogView().hide();
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                    builder.setTitle("📨 Hemos enviado un correo al email\ufe0f " + this.uid);
                    builder.setMessage("*Si no ve el correo puede que se encuentre en no deseado o spam.");
                    // The button's listener is empty. The dialog's own dismissal on a button press
                    // is what closes it.
                    builder.setPositiveButton("👍", (dialog, which) -> {
                    });
                    builder.show();
                } else {
                    this.activity.getLoadingDialogView().hide();
                    AppUtils.showAuthError(this.activity, task.getException());
                }
        }
    }
}
