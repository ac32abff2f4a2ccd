/*
 * Final step of sign-up, run with the LogEntry produced after the user-record write, or directly
 * with result 6 when required fields were blank. It always hides the loading dialog and logs the
 * entry first. On result 1 it opens the tab-bar screen and closes every activity of this task's
 * affinity. On any other result it shows the entry's details in a centered long toast and reports
 * the error.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.booking.LogEntry;
import app.firebase.FirestoreUtil;

import com.lantarel.CitasClient.activitys.BaseTabBarActivity;
import com.lantarel.CitasClient.activitys.SignUpActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.view.Gravity;

public final class SignUpResultHandler extends Lambda implements Function1 {

    public final SignUpActivity activity;
    public final String methodName;

    public SignUpResultHandler(SignUpActivity activity, String methodName) {
        super(1);
        this.activity = activity;
        this.methodName = methodName;
    }

    @Override
    public final Object invoke(Object param) {
        LogEntry milestone = (LogEntry) param;
        Intrinsics.checkNotNullParameter(milestone, "milestone");
        this.activity.getLoadingDialog().hide();
        Log.d(this.activity.TAG, milestone.logText);
        if (milestone.result == 1) {
            Activity thisActivity = this.activity;
            Intrinsics.checkNotNullParameter(thisActivity, "thisActivity");
            Intent intent = new Intent(thisActivity, new BaseTabBarActivity().getClass());
            // FLAG_ACTIVITY_CLEAR_TOP together with finishAffinity makes the tab-bar screen the
            // new base, so Back cannot return to sign-up.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            thisActivity.startActivity(intent);
            thisActivity.finishAffinity();
        } else {

            SignUpActivity context = this.activity;
            // For an entry with null details, string concatenation makes the toast read the prefix
            // character followed by "null".
            String texto = "\ufe0f" + milestone.details;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(texto, "texto");
            Toast toast = Toast.makeText(context, texto, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // Errors are filed under activity.phoneNumber, which MultiTaskCompleteListener set to
            // the uid when a user was signed in.
            FirestoreUtil.reportError(this.activity.phoneNumber, "📄 FirebaseDatabaseUtil", this.methodName, milestone.logText);
        }
        return Unit.INSTANCE;
    }
}
