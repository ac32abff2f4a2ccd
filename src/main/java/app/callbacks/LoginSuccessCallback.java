/*
 * Runs when a login step reports success with a LogEntry. It closes the loading dialog, starts
 * BaseTabBarActivity and finishes the login screen.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import app.booking.LogEntry;
import app.appointments.LoadingDialogView;
import com.lantarel.CitasClient.activitys.BaseTabBarActivity;
import com.lantarel.CitasClient.activitys.LoginActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Hides the loading dialog and opens the tab bar screen as the new task root. */
public final class LoginSuccessCallback extends Lambda implements Function1 {
    public final LoginActivity activity;

    public LoginSuccessCallback(LoginActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object p1) {
        // The entry is only null-checked; nothing from it is used.
        Intrinsics.checkNotNullParameter((LogEntry) p1, "it");
        LoadingDialogView loadingDialogView = this.activity.loadingDialog;
        if (loadingDialogView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingDialogView");
            throw null;
        }
        loadingDialogView.dismiss();
        Activity thisActivity = this.activity;
        new BaseTabBarActivity();
        Intrinsics.checkNotNullParameter(thisActivity, "thisActivity");
        Intent intent = new Intent(thisActivity, BaseTabBarActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        thisActivity.startActivity(intent);
        // finishAffinity closes this activity and those beneath it in the task that share its
        // affinity, so Back from the tab bar cannot return to login.
        thisActivity.finishAffinity();
        return Unit.INSTANCE;
    }
}
