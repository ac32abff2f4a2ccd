package app.callbacks;

import android.content.DialogInterface;

import dialogs.ButtonClickListener;
import com.lantarel.CitasClient.activitys.BaseTabBarActivity;
import kotlin.jvm.internal.Intrinsics;

/** Attaches the button handlers once the dialog is shown. */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int branch;
    /**
     * -1 and -3 are the values of DialogInterface.BUTTON_POSITIVE and BUTTON_NEUTRAL. Branch 0
     * sets only the -1 button; any other value sets both.
     */
    public final androidx.appcompat.app.b_2 dialog;
    public final g.d_2 activity;

    public DialogShowListener(androidx.appcompat.app.b_2 dialog, g.d_2 activity,
            int branch) {
        this.branch = branch;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onShow(final DialogInterface it) {
        switch (branch) {
            case 0: {
                androidx.appcompat.app.b_2 dialog = this.dialog;
                // activity must be a BaseTabBarActivity for branch 0, or the cast throws when the
                // dialog shows.
                BaseTabBarActivity tabBarActivity = (BaseTabBarActivity) activity;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(tabBarActivity, "this$0");
                dialog.f(-1).setOnClickListener(new TabBarClickListener(tabBarActivity, 1));
                return;
            }

            default: {
                androidx.appcompat.app.b_2 dialog = this.dialog;
                g.d_2 activity = this.activity;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                dialog.f(-1).setOnClickListener(new DispatchClickListener(activity, 3));
                dialog.f(-3).setOnClickListener(new ButtonClickListener(activity, 2));
                return;
            }
        }
    }
}
