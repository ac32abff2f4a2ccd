/*
 * Handles the two buttons of TermsAndConditionsActivity by mode, each after the shared tap fade.
 * Mode 0 opens the privacy policy page with an ACTION_VIEW intent. Any other mode declines the
 * terms the same way as TermsBackPressedCallback, setting RESULT_OK with isAceptedterms false and
 * finishing.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Toast;

import com.lantarel.CitasClient.activitys.TermsAndConditionsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TermsClickListener2 implements View.OnClickListener {
    public final TermsAndConditionsActivity termsActivity;
    public final int mode;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        // Held as a plain Activity, since only startActivity, setResult and finish are needed.
        Activity activity = this.termsActivity;
        switch (i) {
            case 0: {
                int flag = TermsAndConditionsActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setAlpha(0.2f);
                ViewPropertyAnimator animator = view.animate();
                animator.setDuration(500L).alpha(1.0f);
                animator.setStartDelay(150L);
                animator.start();
                // Any exception from startActivity, including the case where no app can open the
                // link, becomes a long toast rather than a crash.
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.app-soporte.example/legal/privacy-policy/")));
                } catch (Exception e) {
                    Toast.makeText(activity, "URL no válida", Toast.LENGTH_LONG).show();
                }
                break;
            }
            default: {
                int flag = TermsAndConditionsActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setAlpha(0.2f);
                ViewPropertyAnimator animator = view.animate();
                animator.setDuration(500L).alpha(1.0f);
                animator.setStartDelay(150L);
                animator.start();
                // Declining still reports RESULT_OK, so the caller must read isAceptedterms rather
                // than the result code.
                activity.setResult(-1, new Intent().putExtra("isAceptedterms", false));
                activity.finish();
                break;
            }
        }
    }

    /**
     * Stores the host and the mode; any mode other than 0 means decline.
     */
    public TermsClickListener2(TermsAndConditionsActivity termsAndConditionsActivity, int i) {
        this.mode = i;
        this.termsActivity = termsAndConditionsActivity;
    }
}
