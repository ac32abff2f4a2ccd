/*
 * Middle link of the account deletion chain. It receives the LogEntry from the favourites step
 * and, unless that step failed, deletes the Firestore document verifiedPhones/<uid> of the
 * signed-in user. The outcome reaches ProfileUserDeleter through CallbackSuccessListener wrapping
 * DeleteVerifiedPhoneCallback on success, and through FailureHandler on failure; both listeners
 * are built with 4.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import app.appointments.AppUtils;
import app.booking.LogEntry;
import app.firebase.CallbackSuccessListener;
import app.firebase.DeleteVerifiedPhoneCallback;
import app.firebase.FailureHandler;
import com.lantarel.CitasClient.activitys.ProfileActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.firebase.auth.FirebaseUser;
import android.view.Gravity;

/**
 * Step of the delete-account chain in ProfileActivity: deletes the user's verified phone
 * document and continues with {@link ProfileUserDeleter}; on failure results (3/4/6) hides the
 * loading dialog and shows the support message. Without a signed-in user nothing happens.
 */
public final class ProfilePhoneDeleter extends Lambda
        implements Function1 {

    public final ProfileActivity activity;

    public ProfilePhoneDeleter(ProfileActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        LogEntry logEntry = (LogEntry) obj;
        Intrinsics.checkNotNullParameter(logEntry, "milestone");
        Log.d(this.activity.logTag, logEntry.logText);
        int resultCode = logEntry.result;
        // Same stop codes as the favourites step; stopping here leaves the phone document and the
        // user info untouched.
        if (resultCode == 3 || resultCode == 4 || resultCode == 6) {
            this.activity.getLoadingDialogView().hide();
            ProfileActivity context = this.activity;
            Intrinsics.checkNotNullParameter(context, "context");
            Toast toast = Toast.makeText(context, "Error, por favor contacta por Instagram con @turnoapp o por correo a equipo@turnoapp.example gracias \uD83D\uDE0A", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            ProfileActivity profileActivity = this.activity;
            profileActivity.getClass();
            // The uid comes from FirebaseAuth here, not from the activity's uid field that the
            // other steps use.
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            // With no signed-in user or a null uid nothing further runs: no toast and no next
            // step.
            if (user != null) {
                String id = user.getUid();
                if (id != null) {
                    ProfileUserDeleter userDeleter = new ProfileUserDeleter(profileActivity);
                    // A blank uid hands result 6 to ProfileUserDeleter, which treats every result
                    // other than 1 as failure.
                    if (AppUtils.isBlank(id)) {
                        userDeleter.invoke(new LogEntry(6, null, "\uD83D\uDCC4 FirebaseDatabaseUtil deleteVerifiedPhone:someParamEmpty \u274c"));
                    } else {
                        Task task = FirebaseFirestore.getInstance().collection("verifiedPhones").document(id).delete();
                        DeleteVerifiedPhoneCallback deleteCallback = new DeleteVerifiedPhoneCallback(userDeleter);
                        // Both listeners hold the same userDeleter, so either outcome moves the
                        // chain on to the user info step.
                        task.addOnSuccessListener(new CallbackSuccessListener(4, deleteCallback)).addOnFailureListener(new FailureHandler(userDeleter, "deleteVerifiedPhone", 4));
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
