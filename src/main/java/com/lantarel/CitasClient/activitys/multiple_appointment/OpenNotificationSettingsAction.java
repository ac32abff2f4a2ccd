/*
 * Single-argument callback whose boxed integer answer decides whether an intent to the app details
 * settings screen is started.
 */
package com.lantarel.CitasClient.activitys.multiple_appointment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Answer of the "notifications are off" alert: the value 1 (OK) opens this app's system settings
 * page; any other value does nothing.
 */
public final class OpenNotificationSettingsAction extends Lambda implements Function1 {
    public final AgendaMultipleActivity activity;

    public OpenNotificationSettingsAction(AgendaMultipleActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        // The value arrives boxed as a Number; any value other than 1 just returns Unit.
        if (((Number) value).intValue() == 1) {
            Context context = this.activity;
            Intrinsics.checkNotNullParameter(context, "activity");
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // A package URI built from getPackageName() points the settings screen at this app.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            // NEW_TASK is needed because the intent is started from the application context, not
            // from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
