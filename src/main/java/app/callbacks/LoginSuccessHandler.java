/*
 * Completion callback that runs with a LogEntry once login has finished. It logs the entry's text
 * under the login activity's tag and hides that activity's loading dialog. It then opens the
 * tab-bar screen and finishes the login screen. The entry's result field is never inspected, so
 * every invocation navigates away.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import app.appointments.LoadingDialogView;
import app.booking.LogEntry;

import com.lantarel.CitasClient.activitys.BaseTabBarActivity;
import com.lantarel.CitasClient.activitys.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final public class LoginSuccessHandler extends Lambda implements Function1 {

    public final LoginActivity activity;

    public LoginSuccessHandler(LoginActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object param) {
        LogEntry milestone = (LogEntry) param;
        Intrinsics.checkNotNullParameter(milestone, "milestone");
        Log.d(this.activity.tag, milestone.logText);
        LoadingDialogView loadingDialogView = this.activity.loadingDialog;

        // If loadingDialog was never set, this throws UninitializedPropertyAccessException instead
        // of failing later with a NullPointerException on hide().
        if (loadingDialogView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingDialogView");
        }

        loadingDialogView.hide();
        Activity activity1 = this.activity;
        Intrinsics.checkNotNullParameter(activity1, "activity1");
        activity1.startActivity(new Intent(activity1, new BaseTabBarActivity().getClass()));
        // finish() runs after startActivity, so the login screen leaves the back stack and Back
        // does not return to it.
        activity1.finish();
        return Unit.INSTANCE;
    }
}
