/*
 * Installs click handlers on an AlertDialog's buttons once it is shown, choosing them by branch.
 * getButton can only return the buttons after the dialog is built, which is why this waits for
 * onShow.
 */
package app.callbacks;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.agenda.DispatchClickListener;
import com.lantarel.CitasClient.activitys.BaseTabBarActivity;
import kotlin.jvm.internal.Intrinsics;

/** Attaches the button handlers once the dialog is shown. */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    /**
     * 0 puts BarberShopClickListener3 case 1 on the positive button and needs a
     * BaseTabBarActivity. Any other value puts DispatchClickListener cases 3 and 2 on the positive
     * and neutral buttons.
     */
    public final int branch;
    public final AlertDialog dialog;
    public final AppCompatActivity activity;

    public DialogShowListener(AlertDialog dialog, AppCompatActivity activity,
            int branch) {
        this.branch = branch;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onShow(final DialogInterface it) {
        switch (branch) {
            case 0: {
                AlertDialog dialog = this.dialog;
                BaseTabBarActivity tabBarActivity = (BaseTabBarActivity) activity;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(tabBarActivity, "this$0");
                // A listener set directly on the button replaces the dialog's own handling of that
                // button, so pressing it no longer dismisses the dialog by itself.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new BarberShopClickListener3(tabBarActivity, 1));
                return;
            }

            default: {
                AlertDialog dialog = this.dialog;
                AppCompatActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DispatchClickListener(activity, 3));
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new DispatchClickListener(activity, 2));
                return;
            }
        }
    }
}
