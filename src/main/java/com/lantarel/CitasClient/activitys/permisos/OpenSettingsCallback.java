package com.lantarel.CitasClient.activitys.permisos;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import pf.l_2;

import qf.k_2;

/**
 * Dialog handler for a denied permission. Any value other than 1 does nothing.
 */
public final class OpenSettingsCallback extends k_2 implements l_2 {

    public final PermissionInformationActivity activity;

    public OpenSettingsCallback(PermissionInformationActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object result) {
        // 1 is the confirming dialog button.
        if (((Number)result).intValue() == 1) {
            Context context = this.activity;
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), (String)null));
            // FLAG_ACTIVITY_NEW_TASK, required when starting from the application context.
            intent.addFlags(268435456);
            context.getApplicationContext().startActivity(intent);
        }
        return ff.l_2.a;
    }
}
