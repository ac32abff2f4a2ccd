/*
 * Handles the button chosen in the "permission denied" dialog. Result 1 opens the system
 * app-details settings page for this app, and any other value does nothing.
 */
package com.lantarel.CitasClient.activitys.permisos;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenSettingsCallback extends Lambda<Unit> implements Function1<Integer, Unit> {

    public final PermissionInformationActivity activity;

    public OpenSettingsCallback(PermissionInformationActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Integer result) {
        // 1 is the confirming dialog button.
        if (result.intValue() == 1) {
            Context context = this.activity;
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The "package" URI with this app's package name points the details screen at this
            // app; the new-task flag is needed because the intent is started from the application
            // context, not an activity.
            intent.setData(Uri.fromParts("package", context.getPackageName(), (String)null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
