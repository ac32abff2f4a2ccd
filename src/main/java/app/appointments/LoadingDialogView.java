/*
 * Builds the spinner dialog lazily on the first show() and reuses that one AlertDialog afterwards.
 * hide() and dismiss() only dismiss it and never drop it, so a later show() brings back the same
 * dialog.
 */
package app.appointments;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

/**
 * A blocking "loading" dialog: a spinner that the user cannot dismiss. show() and hide() may be
 * called any number of times.
 */
public final class LoadingDialogView {
    private final Context context;
    private AlertDialog dialog;

    public LoadingDialogView(Context context) {
        this.context = context;
    }

    public void show() {
        if (dialog == null) {
            var spinner = new ProgressBar(context);
            var container = new FrameLayout(context);
            container.addView(spinner, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            dialog = new AlertDialog.Builder(context)
                    .setView(container)
                    .setCancelable(false)
                    .create();
        }
        // Showing a dialog that is already visible is skipped, so repeated show() calls stack
        // nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * hide() before any show() does nothing, since no dialog exists yet.
     */
    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void dismiss() {
        hide();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
