/*
 * Click action that opens the library's url with a VIEW intent from the stored activity. It shows
 * a long invalid-URL toast when the url is null or empty, or when startActivity throws.
 */
package app.about;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.booking.Library;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenUrlAction extends Lambda implements Function0 {
    public final Activity activity;
    /**
     * Only its url field is read, and that read happens on each click.
     */
    public final Library library;

    public OpenUrlAction(Activity activity, Library library) {
        super(0);
        this.activity = activity;
        this.library = library;
    }

    @Override
    public final Object invoke() {
        Activity thisActivity = this.activity;
        String url = this.library.url;
        // Fails with an exception if the stored activity is null.
        Intrinsics.checkNotNullParameter(thisActivity, "thisActivity");
        // The flag starts true and is cleared only for a non-null url of length above zero, so
        // both null and "" lead to the toast.
        boolean urlIsEmpty = true;
        if (url != null) {
            if (url.length() != 0) {
                urlIsEmpty = false;
            }
        }
        if (!urlIsEmpty) {
            try {
                // Uri.parse does not validate the text, so a bad or unhandled link shows up as an
                // exception from startActivity.
                thisActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                // Returning here means the toast is shown only when the url is empty or opening it
                // failed.
                return Unit.INSTANCE;
            } catch (Exception e) {
                // the link could not be opened; fall through to the error message
            }
        }

        Toast.makeText(thisActivity, "URL no válida", Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
