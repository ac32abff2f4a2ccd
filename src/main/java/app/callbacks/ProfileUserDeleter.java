/*
 * Link of the account deletion chain that runs after the verified phone step. Unlike the earlier
 * links it accepts only one result as success, so codes such as 2, which let earlier steps
 * continue, stop the chain here. On success it reads users/<uid> once from the Realtime Database
 * through UserInfoDeleteListener. That listener is given a ProfileSignInMilestoneHandler, built
 * with the current FirebaseUser, as its continuation.
 */
package app.callbacks;

import android.widget.Toast;

import app.appointments.AppUtils;
import app.booking.LogEntry;
import app.firebase.UserInfoDeleteListener;
import com.lantarel.CitasClient.activitys.ProfileActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.firebase.auth.FirebaseUser;
import android.view.Gravity;

/**
 * Step of the delete-account chain in ProfileActivity: on result 1 deletes the user's info and
 * continues with {@link ProfileSignInMilestoneHandler}; otherwise hides the loading dialog and
 * shows the support message.
 */
public final class ProfileUserDeleter extends Lambda
        implements Function1 {

    public final ProfileActivity activity;

    public ProfileUserDeleter(ProfileActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        LogEntry logEntry = (LogEntry) obj;
        Intrinsics.checkNotNullParameter(logEntry, "milestone");
        if (logEntry.result != 1) {
            this.activity.getLoadingDialogView().hide();
            ProfileActivity context = this.activity;
            Intrinsics.checkNotNullParameter(context, "context");
            Toast toast = Toast.makeText(context, "Error, por favor contacta por Instagram con @turnoapp o por correo a equipo@turnoapp.example gracias \uD83D\uDE0A", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            ProfileActivity profileActivity = this.activity;
            int unused = ProfileActivity.DEFAULT_FLAG;
            profileActivity.getClass();
            // A null current user ends the method with no toast and no next step.
            FirebaseUser accountSignupAuth = FirebaseAuth.getInstance().getCurrentUser();
            if (accountSignupAuth != null) {
                // Uses the activity's uid field, unlike the phone step, which reads the uid from
                // FirebaseAuth.
                String string = profileActivity.uid;
                if (string != null) {
                    // The current FirebaseUser is handed to the next handler together with the
                    // activity.
                    ProfileSignInMilestoneHandler profileSignInHandler = new ProfileSignInMilestoneHandler(profileActivity, accountSignupAuth);
                    // A blank uid skips the read and passes result 6 straight to the next handler.
                    if (AppUtils.isBlank(string)) {
                        profileSignInHandler.invoke(new LogEntry(6, null, "\uD83D\uDCC4 FirebaseDatabaseUtil deleteUserInfo:someParamEmpty \u274c\ufe0f alguno de los par\u00e1metros est\u00e1 vac\u00edo."));
                    } else {
                        // A single-value listener reads the node once and does not stay attached
                        // for later changes.
                        FirebaseDatabase.getInstance().getReference("users").child(string).addListenerForSingleValueEvent(new UserInfoDeleteListener(string, profileSignInHandler));
                    }
                } else {
                    // An unset uid field throws here, even though a signed-in user was found.
                    Intrinsics.throwUninitializedPropertyAccessException("uid");
                    throw null;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
