/*
 * Tests the push path in two halves. First, a data message handed to the messaging service must
 * post one notification whose tap intent opens NotificationInfo with the same string extras.
 * Second, NotificationInfo launched with those extras must show the texts in its Compose UI. Its
 * button must then start the salon screen with the stylist and day forwarded, and finish.
 * waitingListIntent supplies the extras to both halves, and nodes, collect and text walk the
 * Compose semantics tree to find the texts and the button.
 */
package com.lantarel.CitasClient.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.google.firebase.messaging.RemoteMessage;
import com.lantarel.CitasClient.activitys.BarberShopActivity;
import com.lantarel.CitasClient.activitys.NotificationInfo;
import com.lantarel.CitasClient.services.MyFirebaseMessagingService;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Push notifications: a data message becomes a notification, and the notification screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * Both tests use these extras, as the message data map in one and as the activity's intent in
     * the other, so the key names agree between them.
     */
    private static Intent waitingListIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), NotificationInfo.class)
                .putExtra("notification_title", "Hueco libre")
                .putExtra("notification_body", "Se ha liberado una cita")
                .putExtra("notification_footer", "Reserva pronto")
                .putExtra("barber_shop_id", "demo-salon")
                .putExtra("huid", "stylist-ana")
                .putExtra("waiting_list_notification_day", "2030-01-07");
    }

    /**
     * Depth-first, adding each node before its children, so the result holds every node of the
     * subtree exactly once.
     */
    private static void collect(SemanticsNode node, List<SemanticsNode> into) {
        into.add(node);
        for (SemanticsNode child : node.getChildren()) {
            collect(child, into);
        }
    }

    /**
     * Assumes the Compose root sits two levels under the content frame; the cast to RootForTest
     * throws if the view hierarchy differs.
     */
    private static List<SemanticsNode> nodes(NotificationInfo activity) {
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        View root = ((ViewGroup) content).getChildAt(0);
        List<SemanticsNode> all = new ArrayList<>();
        // The unmerged tree keeps each text as its own node; the merged tree would fold texts into
        // the clickable parent.
        collect(((RootForTest) root).getSemanticsOwner().getUnmergedRootSemanticsNode(), all);
        return all;
    }

    private static String text(SemanticsNode node) {
        // getOrElseNullable yields null when the node carries no Text property; only the first
        // AnnotatedString is used, and an empty list also gives null.
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        return texts == null || texts.isEmpty() ? null : texts.get(0).getText();
    }

    @Test
    public void dataMessagePostsNotificationOpeningNotificationInfo() {
        Context context = RuntimeEnvironment.getApplication();
        // Built through Robolectric so the service has an application context when it posts the
        // notification.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Intent sent = waitingListIntent();
        RemoteMessage.Builder message = new RemoteMessage.Builder("app@fcm.googleapis.com");
        // Every extra becomes a data entry; getStringExtra is used because all the extras are
        // strings.
        for (String key : sent.getExtras().keySet()) {
            message.addData(key, sent.getStringExtra(key));
        }

        service.onMessageReceived(message.build());

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        // The saved intent is the one the notification's PendingIntent wraps, that is, what a tap
        // would launch.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(NotificationInfo.class.getName(), tap.getComponent().getClassName());
        // Each extra must survive unchanged; the key is passed as the assertion message so a
        // failure names the missing one.
        for (String key : sent.getExtras().keySet()) {
            assertEquals(key, sent.getStringExtra(key), tap.getStringExtra(key));
        }
        // The notification is expected under id 1.
        assertNotNull(shadowOf(manager).getNotification(1));
    }

    @Test
    public void notificationInfoShowsTextsAndOpensSalonWithFastStart() {
        ActivityController<NotificationInfo> controller = Robolectric.buildActivity(NotificationInfo.class, waitingListIntent()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationInfo activity = controller.get();

        List<String> shown = new ArrayList<>();
        SemanticsNode button = null;
        for (SemanticsNode node : nodes(activity)) {
            String text = text(node);
            if (text != null) {
                shown.add(text);
            }
            // The button is located through its label text; the node found is the text inside it,
            // not the clickable element.
            if ("Acceder a la agenda".equals(text)) {
                button = node;
            }
        }
        assertTrue(shown.toString(), shown.containsAll(List.of("Hueco libre", "Se ha liberado una cita", "Reserva pronto")));

        // Walks up from the label until a node carries OnClick. If the root is passed without
        // finding one, button becomes null and the next assertion fails.
        while (button != null && !button.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            button = button.getParent();
        }
        assertNotNull(button);
        AccessibilityAction<Function0<Boolean>> click = button.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        // Runs the same handler an accessibility click would, and the idle lets the resulting
        // startActivity and finish complete.
        click.getAction().invoke();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BarberShopActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("demo-salon", next.getStringExtra("idPeluqueria"));
        // The notification's huid and waiting_list_notification_day extras come out under the
        // salon screen's own key names.
        assertEquals("stylist-ana", next.getStringExtra("uidPeluqueroFastStart"));
        assertEquals("2030-01-07", next.getStringExtra("waitingListNotificationDay"));
        assertTrue(activity.isFinishing());
    }
}
