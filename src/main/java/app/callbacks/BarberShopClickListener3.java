/*
 * Click handler tied to a tab-bar activity. Its integer type picks one of two actions. Type 0
 * flashes the tapped view and opens the profile screen through the activity's zoneLauncher. Any
 * other type opens an app's store listing: it tries the store app first and falls back to a web
 * link. The listener keeps no state beyond the two values given to its constructor.
 */
package app.callbacks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Toast;

import com.lantarel.CitasClient.activitys.BaseTabBarActivity;
import com.lantarel.CitasClient.activitys.ProfileActivity;
import kotlin.jvm.internal.Intrinsics;

public final class BarberShopClickListener3 implements View.OnClickListener {
    /**
     * Zero selects the profile action; every other value, negatives included, selects the store
     * action.
     */
    public final int listenerType;
    public final BaseTabBarActivity baseActivity;

    @Override
    public final void onClick(View p0) {
        switch (this.listenerType) {
            case 0:
                BaseTabBarActivity baseTabBarActivity = this.baseActivity;
                int i = BaseTabBarActivity.ZERO;
                Intrinsics.checkNotNullParameter(baseTabBarActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(p0, "it");
                // The view drops to 20% opacity and fades back to full over 500 ms after a 150 ms
                // delay, so the tap gives visible feedback before the next screen opens.
                p0.setAlpha(0.2f);
                ViewPropertyAnimator animator = p0.animate();
                animator.setDuration(500L).alpha(1.0f);
                animator.setStartDelay(150L);
                animator.start();
                Intent intent = new Intent(baseTabBarActivity, ProfileActivity.class);
                // Launched through zoneLauncher so the activity receives the profile screen's
                // result flags.
                baseTabBarActivity.zoneLauncher.launch(intent);
                return;
            default:
                Activity activity = this.baseActivity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Uri parse = Uri.parse("market://details?id=com.example.app");
                Intent intent2 = new Intent(Intent.ACTION_VIEW, parse);
                // Pinning the package makes the market URI open in the store app directly; if that
                // app is absent, startActivity throws ActivityNotFoundException and the web
                // fallback runs.
                intent2.setPackage("com.android.vending");
                try {
                    activity.startActivity(intent2);
                } catch (ActivityNotFoundException unused) {
                    // Clearing the package lets any app that handles the https listing URL, such
                    // as a browser, take the same intent.
                    intent2.setPackage(null);
                    intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));
                    try {
                        activity.startActivity(intent2);
                    } catch (Exception e) {
                        // Reached only when neither the store app nor any web handler could be
                        // started.
                        Toast.makeText(activity, "Contacte con soporte si no se pudo abrir la tienda de aplicaciones", Toast.LENGTH_LONG).show();
                    }
                }
                return;
        }
    }

    public BarberShopClickListener3(BaseTabBarActivity baseActivity, int type) {
        this.listenerType = type;
        this.baseActivity = baseActivity;
    }
}
