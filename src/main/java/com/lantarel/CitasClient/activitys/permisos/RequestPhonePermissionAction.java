/*
 * The secondary button action of the permission screen. On newer Android versions it asks for
 * CALL_PHONE through the activity's permission launcher, whose callback either finishes the
 * activity or offers the settings page. Otherwise it opens this app's system details page and
 * closes the activity.
 */
package com.lantarel.CitasClient.activitys.permisos;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RequestPhonePermissionAction extends Lambda<Unit> implements Function0<Unit> {

    public final PermissionInformationActivity activity;

    public RequestPhonePermissionAction(PermissionInformationActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.activity.permissionLauncher.launch("android.permission.CALL_PHONE");
        } else {
            // Older versions open the app's settings page instead.
            Context context = this.activity;

            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), (String)null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
            // Finishing right away means the activity's onResume check never runs for this
            // instance; leaving settings returns to whatever was below it.
            this.activity.finish();
        }

        return Unit.INSTANCE;
    }
}
