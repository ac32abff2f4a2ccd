/*
 * Appends the user name unencoded to the Instagram web address and fires a VIEW intent;
 * FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context start it.
 */
package links;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an Instagram profile by its user name.
 */
public final class LinkLauncher {

    private LinkLauncher() {
    }

    public static void open(Context context, String username) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/" + username));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
