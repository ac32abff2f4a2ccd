/*
 * Checks how the splash screen hands over to the tabbed main screen. With no extras it waits on
 * the main looper's delay before starting it. With notification extras it starts it at once and
 * copies those extras across. In both cases the splash finishes itself.
 */
package com.lantarel.CitasClient.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private static final String BASE_TAB_BAR = "com.lantarel.CitasClient.activitys.BaseTabBarActivity";

    @Test
    public void withoutNotificationStartsBaseTabBarAfter300ms() {
        // create() alone runs onCreate, so the looper is not idled and the delayed start stays
        // queued for the test to advance by hand.
        ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).create();
        SplashScreenActivity splash = controller.get();

        // Advancing the paused main looper by 299 ms stays one millisecond short of the delay, so
        // nothing may have started yet; peek leaves the started intent queued for the get below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
        assertNull(shadowOf(splash).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(BASE_TAB_BAR, next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withNotificationForwardsOnlyThePresentExtras() {
        Intent start = new Intent()
                .putExtra("notification_title", "Cita cancelada")
                .putExtra("notification_body", "")
                .putExtra("barber_shop_id", "shop1");
        // setup() runs create, start and resume and idles the looper, and no idleFor follows, so
        // the extras case must start the next screen without the delay.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, start).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(BASE_TAB_BAR, next.getComponent().getClassName());
        // The exact key set shows that the empty body string is still forwarded and that no
        // further extra is added.
        assertEquals(Set.of("notification_title", "notification_body", "barber_shop_id"), next.getExtras().keySet());
        assertEquals("Cita cancelada", next.getStringExtra("notification_title"));
        assertEquals("", next.getStringExtra("notification_body"));
        assertEquals("shop1", next.getStringExtra("barber_shop_id"));
        assertTrue(splash.isFinishing());
    }
}
