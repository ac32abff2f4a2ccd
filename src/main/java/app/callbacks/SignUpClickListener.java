/*
 * Handles two sign-up buttons chosen by branch: 0 opens the country-code picker, and any other
 * value closes the sign-up screen. Each fades the pressed view back in over 500 ms after a 150 ms
 * delay and acts at once.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.lantarel.CitasClient.activitys.SelectCountryCodeActivity;
import com.lantarel.CitasClient.activitys.SignUpActivity;
import kotlin.jvm.internal.Intrinsics;

/** Click handler for the sign-up screen; {@code branch} selects the action. */
public final class SignUpClickListener implements View.OnClickListener {
    /**
     * Set at construction; 0 means the picker, anything else means finish.
     */
    public final int branch;
    public final SignUpActivity activity;

    public SignUpClickListener(SignUpActivity activity, int branch) {
        this.branch = branch;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        switch (branch) {
            case 0: {
                SignUpActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                it.setAlpha(0.2F);
                ViewPropertyAnimator animator = it.animate();
                animator.setDuration(500L).alpha(1.0F);
                animator.setStartDelay(150L);
                animator.start();
                Intent intent = new Intent(activity, SelectCountryCodeActivity.class);
                // Launching through countryCodeLauncher brings the picker's "country_code" result
                // back to SignUpActivity. DialogClickListener2 case 0 starts the same picker the
                // same way.
                activity.countryCodeLauncher.launch(intent);
                return;
            }

            default: {
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                it.setAlpha(0.2F);
                ViewPropertyAnimator animator = it.animate();
                animator.setDuration(500L).alpha(1.0F);
                animator.setStartDelay(150L);
                animator.start();
                // Nothing here calls setResult, so finishing leaves whatever result the activity
                // already had.
                activity.finish();
                return;
            }
        }
    }
}
