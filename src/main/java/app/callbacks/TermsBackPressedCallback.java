/*
 * Makes the back gesture on TermsAndConditionsActivity decline the terms: the screen finishes with
 * RESULT_OK and isAceptedterms false rather than the usual cancelled result.
 */
package app.callbacks;

import android.content.Intent;

import androidx.activity.OnBackPressedCallback;

import com.lantarel.CitasClient.activitys.TermsAndConditionsActivity;

public final class TermsBackPressedCallback extends OnBackPressedCallback {
    public final TermsAndConditionsActivity activity;

    public TermsBackPressedCallback(TermsAndConditionsActivity termsAndConditionsActivity) {
        // True registers the callback as enabled, so back presses are caught from the start.
        super(true);
        this.activity = termsAndConditionsActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        this.activity.setResult(-1, new Intent().putExtra("isAceptedterms", false));
        this.activity.finish();
    }
}
