/*
 * When invoked with 1, opens the system app-details settings page for this app; any other number
 * does nothing, and invoke always returns Unit.
 */
package com.lantarel.CitasClient.activitys.agenda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;



public final class PeluqueroCitaOpenSettingsCallback extends Lambda implements Function1 {
    public final PeluqueroCitaActivity activity;

    @Override
    public final Object invoke(Object param1) {
        if (((Number) param1).intValue() == 1) {
            Context context = this.activity;
            Intrinsics.checkNotNullParameter(context, "activity");
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The package URI built from this app's package name picks which app's details page
            // opens.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            // The flag is needed because startActivity is called on the application context, which
            // has no task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        }

        return Unit.INSTANCE;
    }

    public PeluqueroCitaOpenSettingsCallback(PeluqueroCitaActivity activity) {
        super(1);
        this.activity = activity;
    }
}
