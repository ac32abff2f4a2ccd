/*
 * Handles zone dialog buttons on the tab-bar screen. Kind 0 stores "latin_america" as the selected
 * zone, re-aims the map if there is one and handles the deep link, which mirrors the "spain"
 * choice in DialogClickHandler. Every other kind just calls checkZoneSelected.
 */
package app.callbacks;

import android.content.DialogInterface;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.preference.PreferenceManager;
import com.lantarel.CitasClient.activitys.BaseTabBarActivity;
import com.lantarel.CitasClient.fragments.BusinessMapFragment;

public final class ZoneDialogClickHandler implements DialogInterface.OnClickListener {
   public final int kind;
   public final BaseTabBarActivity activity;

   public ZoneDialogClickHandler(BaseTabBarActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      BaseTabBarActivity tabBarActivity;
      switch (this.kind) {
         case 0:
            tabBarActivity = this.activity;
            // apply makes the value visible in memory at once and writes it to disk in the
            // background.
            PreferenceManager.getDefaultSharedPreferences(tabBarActivity.binding.root.getContext()).edit().putString("zoneSelected", "latin_america").apply();
            BusinessMapFragment mapFrag = tabBarActivity.mapFragment;
            // With no map fragment yet, only the deep link is handled.
            if (mapFrag != null) {
               mapFrag.applyZoneCamera();
            }

            tabBarActivity.handleDeepLink();
            break;
         case 1:
            tabBarActivity = this.activity;
            // Case 1 and the default branch do the same thing, so every nonzero kind re-runs the
            // zone check.
            BaseTabBarActivity.checkZoneSelected(tabBarActivity);
            break;
         default:
            tabBarActivity = this.activity;
            BaseTabBarActivity.checkZoneSelected(tabBarActivity);
      }

   }
}
