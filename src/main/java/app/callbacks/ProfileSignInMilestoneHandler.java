/*
 * Callback run with a LogEntry for the Firebase user passed to its constructor. It logs the
 * entry's text under the activity's log tag. A result of 1 deletes that user and passes completion
 * to ProfileCompleteListener with type 1. Any other result hides the loading dialog and shows a
 * centred long toast with contact details.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import app.booking.LogEntry;
import com.lantarel.CitasClient.activitys.ProfileActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.view.Gravity;

public final class ProfileSignInMilestoneHandler extends Lambda implements Function1 {
    public final ProfileActivity profileActivity;
    /**
     * Captured at construction, so the user deleted is this one, not whoever is signed in when
     * invoke runs.
     */
    public final FirebaseUser user;

    @Override
    public final Object invoke(Object p0) {
        LogEntry milestone = (LogEntry) p0;
        Intrinsics.checkNotNullParameter(milestone, "milestone");
        Log.d(this.profileActivity.logTag, milestone.logText);
        if (milestone.result != 1) {
            // Only the failure path hides the loading dialog here; the success path leaves it as
            // it is.
            this.profileActivity.getLoadingDialogView().hide();
            ProfileActivity profileActivity = this.profileActivity;
            Toast toast = Toast.makeText(profileActivity,
                    "Error, por favor contacta por Instagram con @samplesalon o por correo a equipo@samplesalon.example gracias 😊",
                    Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            Task result = this.user.delete();
            // delete runs asynchronously; ProfileCompleteListener handles the outcome when the
            // task completes.
            result.addOnCompleteListener(new ProfileCompleteListener(this.profileActivity, 1));
        }
        return Unit.INSTANCE;
    }

    public ProfileSignInMilestoneHandler(ProfileActivity profileActivity, FirebaseUser authUser) {
        super(1);
        this.profileActivity = profileActivity;
        this.user = authUser;
    }
}
