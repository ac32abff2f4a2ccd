/*
 * Runs the action chosen by the mode given at construction whenever a view of a BarberShopActivity
 * is tapped. Each value it needs, such as cachedBarberShop, pendingText and barberShopId, is read
 * from the activity at tap time, so the latest state is used rather than the state when the
 * listener was built. Only the map branch catches a failure to start an app, and it reports that
 * failure with a toast. The other two branches hand their text or intent straight to
 * LinkLauncher.open or to the activity's phoneVerificationLauncher.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Toast;

import app.booking.Barbershop;

import com.lantarel.CitasClient.activitys.BarberShopActivity;
import com.lantarel.CitasClient.activitys.PenaltiesOfUserActivity;

import kotlin.jvm.internal.Intrinsics;
import links.LinkLauncher;

/**
 * Click handler shared by BarberShopActivity buttons. Mode 0 opens the shop location in a map app,
 * mode 1 opens the Instagram profile named by pendingText, and any other mode opens PenaltiesOfUserActivity.
 */
public final class BarberShopClickListener2 implements View.OnClickListener {
    public final BarberShopActivity activity;
    /**
     * Set once in the constructor. Any value other than 0 or 1 falls to the default branch instead
     * of being rejected.
     */
    public final int mode;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        BarberShopActivity barberShopActivity = this.activity;
        switch (i) {
            case 0: {
                int flag = BarberShopActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(barberShopActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // Every branch gives the same tap feedback: alpha drops to 0.2, then the animator
                // returns to full alpha over 500 ms and starts after a 150 ms delay.
                view.setAlpha(0.2f);
                ViewPropertyAnimator animator = view.animate();
                animator.setDuration(500L).alpha(1.0f);
                animator.setStartDelay(150L);
                animator.start();
                Barbershop barbershop = barberShopActivity.cachedBarberShop;
                // Until the activity has cached its shop, a tap only plays the feedback animation
                // and opens nothing.
                if (barbershop != null) {
                    double latitude = barbershop.coordinates.latitude;
                    double longitude = barbershop.coordinates.longitude;
                    try {
                        // Builds a geo URI that repeats the point as a query, with the shop name
                        // as its label. For example, latitude 40.4, longitude -3.7 and name "Mi
                        // Shop" give geo:40.4,-3.7?q=40.4,-3.7(Mi%20Shop).
                        StringBuilder sbLl = new StringBuilder("geo:");
                        sbLl.append(latitude);
                        sbLl.append(",");
                        sbLl.append(longitude);
                        sbLl.append("?q=");
                        sbLl.append(latitude);
                        sbLl.append(",");
                        sbLl.append(longitude);
                        // The name is percent-encoded so characters such as spaces, ? or & do not
                        // break the URI.
                        sbLl.append("(" + Uri.encode(barbershop.name) + ")");
                        barberShopActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(sbLl.toString())));
                        break;
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(barberShopActivity, "Error, no se puede abrir el mapa.", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                break;
            }
            case 1: {
                int flag = BarberShopActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(barberShopActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setAlpha(0.2f);
                ViewPropertyAnimator animator = view.animate();
                animator.setDuration(500L).alpha(1.0f);
                animator.setStartDelay(150L);
                animator.start();
                LinkLauncher.open(barberShopActivity, barberShopActivity.pendingText);
                break;
            }
            default: {
                int flag = BarberShopActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(barberShopActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setAlpha(0.2f);
                ViewPropertyAnimator animator = view.animate();
                animator.setDuration(500L).alpha(1.0f);
                animator.setStartDelay(150L);
                animator.start();
                // verBarberosAlCerrar is always false from this button, unlike
                // PenaltiesDialogClickListener, where the caller chooses it.
                Intent intent = new Intent(barberShopActivity, PenaltiesOfUserActivity.class);
                intent.putExtra("idPeluqueria", barberShopActivity.barberShopId);
                intent.putExtra("verBarberosAlCerrar", false);
                barberShopActivity.phoneVerificationLauncher.launch(intent);
                break;
            }
        }
    }

    /**
     * Only stores its arguments; the mode is not checked until a tap arrives.
     */
    public BarberShopClickListener2(BarberShopActivity barberShopActivity, int i) {
        this.mode = i;
        this.activity = barberShopActivity;
    }
}
