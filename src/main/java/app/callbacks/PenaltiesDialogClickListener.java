/*
 * Opens PenaltiesOfUserActivity for the shop of a BarberShopActivity when a dialog button is
 * pressed, launching it through the activity's phoneVerificationLauncher. It matches the default
 * branch of BarberShopClickListener2, except that verBarberosAlCerrar comes from the constructor.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.lantarel.CitasClient.activitys.BarberShopActivity;
import com.lantarel.CitasClient.activitys.PenaltiesOfUserActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PenaltiesDialogClickListener implements DialogInterface.OnClickListener {
    public final BarberShopActivity activity;
    public final boolean showBarbersOnClose;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        BarberShopActivity activity = this.activity;
        boolean z = this.showBarbersOnClose;
        int flag = BarberShopActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(activity, PenaltiesOfUserActivity.class);
        // barberShopId is read at click time, so the shop current when the button is pressed is
        // sent.
        intent.putExtra("idPeluqueria", activity.barberShopId);
        intent.putExtra("verBarberosAlCerrar", z);
        activity.phoneVerificationLauncher.launch(intent);
    }

    public PenaltiesDialogClickListener(BarberShopActivity barberShopActivity, boolean z) {
        this.activity = barberShopActivity;
        this.showBarbersOnClose = z;
    }
}
