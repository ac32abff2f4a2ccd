/*
 * Static helpers that show AlertDialogs and toasts on the given activity. showError and
 * showForceUpdate skip showing when the activity is finishing. The update dialog's button leads to
 * openStore, which tries the store app first, then the web listing, then a toast.
 */
package app.appointments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

/**
 * Dialogs shared by several screens: errors, the sign-in failure and the forced update.
 */
public final class ProgressUtils {

    public static void showError(Activity activity, String title, String message) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Ok", null)
                .show();
    }

    /** Google sign-in failed (other than a cancel); showMessage false keeps it silent. */
    public static void handleSignInError(Activity activity, boolean showMessage) {
        if (!showMessage) {
            return;
        }
        // A centred long toast with a fixed support message, in place of the error's details.
        var toast = Toast.makeText(activity,
                "Error, por favor contacta por Instagram con @salon_demo o por correo a equipo@salon.example gracias \uD83D\uDE0A",
                Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * The installed build may no longer be used: a dialog that cannot be closed, whose only button
     * opens the store and leaves the dialog up.
     */
    public static void showForceUpdate(Activity activity) {
        var dialog = new AlertDialog.Builder(activity)
                .setTitle("")
                .setMessage("\u26a0\ufe0f\u2699\ufe0f Por favor, para asegurar la estabilidad de la App. Actualice, cierre y vuelva a entrar.\nGracias.")
                .setCancelable(false)
                .setPositiveButton("Actualizar", null)
                .create();
        // The dialog's buttons exist only once it is shown, so the listener is swapped in on show.
        // Replacing the button's own click listener stops the default handler from dismissing the
        // dialog, which is why the dialog stays up after each tap.
        dialog.setOnShowListener(shown ->
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> openStore(activity)));
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    private static void openStore(Activity activity) {
        var intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app"));
        // The intent is first limited to the store app's package. If no activity handles that, the
        // package is cleared and the https listing goes to any handler, such as a browser.
        intent.setPackage("com.android.vending");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            intent.setPackage(null);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                // Both attempts have failed, so only a toast remains.
                Toast.makeText(activity, "Contacte con soporte si no se pudo abrir la tienda de aplicaciones", Toast.LENGTH_LONG).show();
            }
        }
    }
}
