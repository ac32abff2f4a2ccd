/*
 * Callback run with a LogEntry after a step on the email verification screen. It logs the entry's
 * text under the activity's tag. A result of 1 deletes the Firebase user held in the shared
 * reference and passes completion to a TaskCompleteHandler2 of type 1. Any other result shows the
 * details as a centred long toast.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import app.booking.LogEntry;
import com.lantarel.CitasClient.activitys.EmailVerifiedActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import android.view.Gravity;

public final class EmailVerifiedMilestoneHandler extends Lambda implements Function1 {
    public final EmailVerifiedActivity activity;
    /**
     * Ref.ObjectRef is a mutable holder shared with the code that created this handler, so the
     * user is read when invoke runs, not when the handler is built.
     */
    public final Ref.ObjectRef<FirebaseUser> userRef;
    public final FirebaseAuth auth;

    @Override
    public final Object invoke(Object p0) {
        LogEntry milestone = (LogEntry) p0;
        Intrinsics.checkNotNullParameter(milestone, "milestone");

            Log.d(this.activity.TAG, milestone.logText);
            if (milestone.result == 1) {
                // element must be non-null here; a null user makes the delete call throw
                // NullPointerException.
                FirebaseUser user = this.userRef.element;
                Task result = user.delete();
                // delete runs asynchronously; the listener receives the activity and auth so it
                // can act once the task completes.
                result.addOnCompleteListener(new TaskCompleteHandler2(1, this.activity, this.auth));
            } else {
                Toast toast = Toast.makeText(this.activity, String.valueOf(milestone.details), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            return Unit.INSTANCE;
    }

    public EmailVerifiedMilestoneHandler(EmailVerifiedActivity emailVerifiedActivity, Ref.ObjectRef<FirebaseUser> objectRef, FirebaseAuth firebaseAuth) {
        super(1);
        this.activity = emailVerifiedActivity;
        this.userRef = objectRef;
        this.auth = firebaseAuth;
    }
}
