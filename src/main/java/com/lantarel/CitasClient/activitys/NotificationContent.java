package com.lantarel.CitasClient.activitys;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Content of the notification screen inside the app theme: the activity's showNotification with
 * the three texts read in onCreate.
 */
public final class NotificationContent extends Lambda implements Function2 {
    public final NotificationInfo activity;
    public final String title;
    public final String body;
    public final String footer;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Skipped only when nothing changed and the composer allows it, as the screen's other
        // content lambdas do.
        if ((((Number) changedArg).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            activity.showNotification(title, body, footer, composer, 0);
        }
        return Unit.INSTANCE;
    }

    public NotificationContent(NotificationInfo activity, String title, String body, String footer) {
        super(2);
        this.activity = activity;
        this.title = title;
        this.body = body;
        this.footer = footer;
    }
}
