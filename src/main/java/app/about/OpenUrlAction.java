package app.about;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.booking.Library;

import qf.Intrinsics;

public final class OpenUrlAction extends qf.k_2 implements pf.a_2 {
    public final Activity activity;
    public final Library library;

    public OpenUrlAction(Activity activity, Library library) {
        super(0);
        this.activity = activity;
        this.library = library;
    }

    @Override
    public final Object I() {
        Activity thisActivity = this.activity;
        String url = this.library.url;
        Intrinsics.f(thisActivity, "thisActivity");
        // A null or zero-length url goes straight to the toast. A url of only spaces counts as
        // non-empty and is tried.
        boolean urlIsEmpty = true;
        if (url != null) {
            if (url.length() != 0) {
                urlIsEmpty = false;
            }
        }
        if (!urlIsEmpty) {
            try {
                // Any exception from starting the activity, such as no app handling the link, is
                // caught and leads to the same long toast.
                thisActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                return ff.l_2.a;
            } catch (Exception e) {
                // the link could not be opened; fall through to the error message
            }
        }

        Toast.makeText(thisActivity, "URL no válida", 1).show();
        return ff.l_2.a;
    }
}
