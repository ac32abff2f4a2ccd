/*
 * Checks that LibrariesActivity hosts its content in a ComposeView, and that OpenUrlAction starts
 * an ACTION_VIEW intent for a library's URL or shows a toast when the URL is empty.
 */
package com.lantarel.CitasClient.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import com.lantarel.CitasClient.activitys.LibrariesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.about.OpenUrlAction;
import app.booking.Library;

/** The open-source libraries screen and its "open in the browser" action. */
@RunWith(RobolectricTestRunner.class)
public class LibrariesActivityTest {

    @Test
    public void showsTheLibraryList() {
        LibrariesActivity activity = Robolectric.buildActivity(LibrariesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The class is compared with equals, so the first child of the content root must be
        // exactly ComposeView, not a subclass.
        assertEquals(ComposeView.class, content.getChildAt(0).getClass());
    }

    @Test
    public void openInBrowserStartsTheLibraryUrl() {
        LibrariesActivity activity = Robolectric.buildActivity(LibrariesActivity.class).setup().get();
        // The action is invoked directly rather than through the list UI. The next started intent
        // must carry the URL as its data.
        new OpenUrlAction(activity, new Library("Retrofit", "https://square.github.io/retrofit/")).invoke();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://square.github.io/retrofit/", next.getDataString());
    }

    @Test
    public void emptyUrlShowsTheToast() {
        LibrariesActivity activity = Robolectric.buildActivity(LibrariesActivity.class).setup().get();
        // An empty URL leads to the toast instead of an intent.
        new OpenUrlAction(activity, new Library("Nada", "")).invoke();
        assertEquals("URL no válida", ShadowToast.getTextOfLatestToast());
    }
}
