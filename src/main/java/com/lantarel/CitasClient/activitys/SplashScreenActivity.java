/*
 * Sends app launch on to BaseTabBarActivity, carrying notification data along when it is present.
 * onCreate reads six string extras from the launching intent. When the title and body are both
 * missing or empty, it waits 300 ms on the main looper before opening the tab bar activity.
 * Otherwise it opens that activity at once, copying each non-null extra under the same key. Both
 * paths call finish(), so the splash screen does not stay on the back stack.
 */
package com.lantarel.CitasClient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lantarel.CitasClient.R;

import app.appointments.AppUtils;

import base.ActivityHost;

public final class SplashScreenActivity extends ActivityHost {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        AppUtils.hideActionBar(this);

        var title = getIntent().getStringExtra("notification_title");
        var body = getIntent().getStringExtra("notification_body");
        var footer = getIntent().getStringExtra("notification_footer");
        var barberShopId = getIntent().getStringExtra("barber_shop_id");
        var hUid = getIntent().getStringExtra("huid");
        var waitingListNotificationDay = getIntent().getStringExtra("waiting_list_notification_day");
        // Only the title and body decide the path. For example, title "" with body null counts as
        // no notification, while title "Hi" with body null is forwarded. A footer or shop id on
        // its own does not count.
        var hasNoNotification = (title == null || title.length() == 0)
                && (body == null || body.length() == 0);

        if (hasNoNotification) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                startActivity(new Intent(this, BaseTabBarActivity.class));
                finish();
            }, 300L);
        } else {
            var intent = new Intent(
                    this,
                    BaseTabBarActivity.class
            );

            // Each extra is copied only when present, so the receiver sees exactly the keys that
            // arrived here.
            if (title != null) intent.putExtra("notification_title", title);
            if (body != null) intent.putExtra("notification_body", body);
            if (footer != null) intent.putExtra("notification_footer", footer);
            if (barberShopId != null) intent.putExtra("barber_shop_id", barberShopId);
            if (hUid != null) intent.putExtra("huid", hUid);
            if (waitingListNotificationDay != null) intent.putExtra("waiting_list_notification_day", waitingListNotificationDay);

            startActivity(intent);
            finish();
        }
    }
}
