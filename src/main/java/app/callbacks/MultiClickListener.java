/*
 * Shared click handler whose kind selects one of four actions on a target held as Object. Kind 0
 * flashes the view and opens a link through LinkLauncher. Kind 1 returns a result from the
 * penalties screen and closes it. Kind 2 flashes the view and notifies the map fragment's
 * listener. Kind 3 opens an app's store listing, with a web fallback. Kinds outside 0 to 3 match
 * no case and the click does nothing.
 */
package app.callbacks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Toast;

import base.ActivityHost;
import links.LinkLauncher;
import com.lantarel.CitasClient.activitys.BaseTabBarActivity;
import com.lantarel.CitasClient.activitys.PenaltiesOfUserActivity;
import com.lantarel.CitasClient.fragments.BusinessMapFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class for several views. The kind chooses the action, and the target must be of the
 * type that kind casts to, or onClick throws ClassCastException.
 */
public final class MultiClickListener implements View.OnClickListener {
    /**
     * Each value from 0 to 3 maps to one case below, and it must be paired with the matching
     * target type at construction.
     */
    public final int kind;
    public final Object target;

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0: {
                BaseTabBarActivity baseTabBarActivity = (BaseTabBarActivity) this.target;
                int i = BaseTabBarActivity.ZERO;
                Intrinsics.checkNotNullParameter(baseTabBarActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(v, "it");
                // Fading from 20% to full opacity over 500 ms, after a 150 ms delay, gives tap
                // feedback; case 2 repeats the same animation.
                v.setAlpha(0.2f);
                ViewPropertyAnimator animator = v.animate();
                animator.setDuration(500L).alpha(1.0f);
                animator.setStartDelay(150L);
                animator.start();
                LinkLauncher.open(baseTabBarActivity, "samplesalon");
                return;
            }
            case 1: {
                PenaltiesOfUserActivity penaltiesOfUserActivity = (PenaltiesOfUserActivity) this.target;
                int i2 = PenaltiesOfUserActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(penaltiesOfUserActivity, "this$0");
                v.animate();
                // RESULT_OK (-1) carries the activity's showBarbersOnClose flag under the key
                // checkPhoneVerificationIsActive to the caller; setResult must come before finish
                // for the result to be delivered.
                penaltiesOfUserActivity.setResult(-1, new Intent().putExtra("checkPhoneVerificationIsActive", penaltiesOfUserActivity.showBarbersOnClose));
                penaltiesOfUserActivity.finish();
                return;
            }
            case 2: {
                BusinessMapFragment businessMapFragment = (BusinessMapFragment) this.target;
                int i3 = BusinessMapFragment.NO_FLAG;
                Intrinsics.checkNotNullParameter(businessMapFragment, "this$0");
                v.setAlpha(0.2f);
                ViewPropertyAnimator animator = v.animate();
                animator.setDuration(500L).alpha(1.0f);
                animator.setStartDelay(150L);
                animator.start();
                BusinessMapFragment.FragmentListener fragmentListener = businessMapFragment.fragmentListener;
                // With no listener attached, the tap only plays the flash animation.
                if (fragmentListener != null) {
                    fragmentListener.onFragmentAction();
                    return;
                }
                return;
            }
            case 3: {
                // The target must be an ActivityHost, and this assignment requires ActivityHost to
                // be an Activity.
                Activity activity = (ActivityHost) this.target;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Uri parse = Uri.parse("market://details?id=com.example.app");
                Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                // The store app is tried first; if it is absent, ActivityNotFoundException sends
                // control to the web fallback below.
                intent.setPackage("com.android.vending");
                try {
                    activity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    // With no package set, any app that handles the https listing URL can open it.
                    intent.setPackage(null);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));
                    try {
                        activity.startActivity(intent);
                        return;
                    } catch (Exception unused2) {
                        // Last resort, shown when no app could open either link.
                        Toast.makeText(activity, "Contacte con soporte si no se pudo abrir la tienda de aplicaciones", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }
        }
    }

    public MultiClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
