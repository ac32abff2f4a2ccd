/*
 * Back-press callback, created enabled, that makes back on EmailVerifiedActivity call
 * finishAffinity, which closes it along with the activities below it in the task that share its
 * affinity.
 */
package app.callbacks;

import androidx.activity.OnBackPressedCallback;

import com.lantarel.CitasClient.activitys.EmailVerifiedActivity;

public final class FinishAffinityBackCallback
        extends OnBackPressedCallback {

    public final EmailVerifiedActivity activity;

    public FinishAffinityBackCallback(EmailVerifiedActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        this.activity.finishAffinity();
    }
}
