package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.lantarel.CitasClient.activitys.ProfileActivity;
import android.view.Gravity;

/**
 * Completion of the last step of the delete-account chain (the Auth user itself): on success the
 * user is signed out and sent to login; on failure the loading dialog is hidden and the support
 * message shown.
 */
public final class ProfileCompleteListener implements OnCompleteListener {
    public final ProfileActivity profileActivity;
    public final int kind;

    public ProfileCompleteListener(ProfileActivity profileActivity, int kind) {
        this.profileActivity = profileActivity;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        this.profileActivity.getLoadingDialogView().hide();
        if (task.isSuccessful()) {
            Log.d(this.profileActivity.logTag, "User account deleted.");
            ProfileActivity.signOutAndGoToLogin(this.profileActivity);
        } else {
            Toast toast = Toast.makeText(this.profileActivity, "Error, por favor contacta por Instagram con @samplesalon o por correo a equipo@samplesalon.example gracias \ud83d\ude0a", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
