/*
 * Receives the LogEntry of the preceding account-deletion step on ProfileActivity. It then either
 * stops the chain with an error toast or clears the user's node under favorites in the Realtime
 * Database. The next step, ProfilePhoneDeleter, is either invoked directly with result 6 when the
 * uid is blank, or handed to UserDeletionListener as the continuation of the database write.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import app.appointments.AppUtils;
import app.booking.LogEntry;
import app.firebase.UserDeletionListener;
import com.google.firebase.database.FirebaseDatabase;
import com.lantarel.CitasClient.activitys.ProfileActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.view.Gravity;

/**
 * Step of the delete-account chain in ProfileActivity: after a successful previous step deletes
 * the user's favourites and continues with {@link ProfilePhoneDeleter}; on failure results
 * (3/4/6) hides the loading dialog and shows the support message.
 */
public final class ProfileFavoritesDeleter extends Lambda
        implements Function1 {

    public final ProfileActivity activity;

    public ProfileFavoritesDeleter(ProfileActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        LogEntry logEntry = (LogEntry) obj;
        Intrinsics.checkNotNullParameter(logEntry, "milestone");
        Log.d(this.activity.logTag, logEntry.logText);
        int result = logEntry.result;
        // Every result other than 3, 4 and 6 lets the chain continue.
        if (result == 3 || result == 4 || result == 6) {
            this.activity.getLoadingDialogView().hide();
            ProfileActivity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "context");
            Toast toast = android.widget.Toast.makeText(activity, "Error, por favor contacta por Instagram con @turnoapp o por correo a equipo@turnoapp.example gracias \uD83D\uDE0A", android.widget.Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            ProfileActivity activity2 = this.activity;
            String uid = activity2.uid;
            // uid is a late-initialised field of the activity; reading it while unset throws
            // rather than passing null on.
            if (uid == null) {
                Intrinsics.throwUninitializedPropertyAccessException("uid");
                throw null;
            }
            ProfilePhoneDeleter phoneDeleter = new ProfilePhoneDeleter(activity2);
            // A blank uid skips the database call and feeds result 6 to the next step. That is one
            // of its stop codes, so the chain ends there with the support toast.
            if (AppUtils.isBlank(uid)) {
                phoneDeleter.invoke(new LogEntry(6, null, "\uD83D\uDCC4 FirebaseDatabaseUtil deleteFavouritesOfUser:someParamEmpty \u274c alguno de los par\u00e1metros est\u00e1 vac\u00edo."));
            } else {
                // Setting the value to null deletes favorites/<uid>. The listener is given the
                // step name, the uid and 0 along with the continuation.
                FirebaseDatabase.getInstance().getReference("favorites").child(uid).setValue(null).addOnCompleteListener(new UserDeletionListener(phoneDeleter, "deleteFavouritesOfUser", uid, 0));
            }
        }
        return Unit.INSTANCE;
    }
}
