/*
 * Handles penalty alert dialog buttons by mode. Mode 0 runs the activity's phone verification
 * check when refresh is set. Mode 1 first records in the helper preferences that the alert should
 * not show again and dismisses the dialog, then runs the same check. Other modes finish the host
 * when refresh is set. The two-argument constructor always picks mode 1, while the three-argument
 * one accepts any mode.
 */
package app.callbacks;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.lantarel.CitasClient.activitys.BarberShopActivity;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Modes 0 and 1 cast the host to BarberShopActivity and throw ClassCastException for any other
 * host. Other modes accept any AppCompatActivity.
 */
public final class PenaltyAlertClickListener implements DialogInterface.OnClickListener {
    public final AppCompatActivity activity;
    public final int mode;
    /**
     * Gates the follow-up in every mode. False makes mode 0 and the default branch do nothing, and
     * leaves mode 1 with only the preference write and the dismissal.
     */
    public final boolean refresh;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        int mode = this.mode;
        AppCompatActivity host = this.activity;
        switch (mode) {
            case 0: {
                boolean z = this.refresh;
                BarberShopActivity barberShopActivity = (BarberShopActivity) host;
                int flag = BarberShopActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(barberShopActivity, "this$0");
                if (z) {
                    barberShopActivity.checkPhoneVerification();
                }
                break;
            }
            case 1: {
                BarberShopActivity barberShopActivity = (BarberShopActivity) host;
                boolean z = this.refresh;
                int flag = BarberShopActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(barberShopActivity, "this$0");
                // Stored with apply, so the in-memory value changes at once and the disk write
                // happens in the background. It is saved before any verification check runs.
                SharedPreferences.Editor editorEdit = barberShopActivity.getHelper().getPreferences().edit();
                editorEdit.putBoolean("SHOW_PENALTY_ALERT_KEY", false);
                editorEdit.apply();
                dialog.dismiss();
                if (z) {
                    barberShopActivity.checkPhoneVerification();
                }
                break;
            }
            default: {
                boolean z = this.refresh;
                Activity activity = host;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                if (z) {
                    activity.finish();
                }
                break;
            }
        }
    }

    public PenaltyAlertClickListener(boolean z, AppCompatActivity host, int i) {
        this.mode = i;
        this.refresh = z;
        this.activity = host;
    }

    public PenaltyAlertClickListener(BarberShopActivity barberShopActivity, boolean z) {
        this.mode = 1;
        this.activity = barberShopActivity;
        this.refresh = z;
    }
}
