/*
 * Runs one of several actions on a dialog button press, chosen by the integer kind given at
 * construction, with the stored target cast to whatever type that action needs. Kind 0 stores
 * "spain" as the selected zone, re-aims the map and handles the deep link. Kind 1 returns an
 * accepted-terms result, 2 and 3 reload agenda data, 4 hides a loading dialog and 5 calls a
 * callback with 1. Kinds 6 and 7 open external links, and any other kind finishes the activity's
 * task. The dialog and the pressed button index are never read.
 */
package app.callbacks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.preference.PreferenceManager;
import com.lantarel.CitasClient.activitys.BaseTabBarActivity;
import com.lantarel.CitasClient.activitys.TermsAndConditionsActivity;
import com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2.AgendaMultiplePorSillonV2Activity;
import com.lantarel.CitasClient.activitys.multiple_appointment.AgendaMultipleActivity;
import com.lantarel.CitasClient.fragments.BusinessMapFragment;
import com.lantarel.CitasClient.fragments.CitasYBonos.BonosYCitasFragment;

import kotlin.jvm.functions.Function1;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
   public final int kind;
   /**
    * Held as Object so one class serves every kind; each case casts it, so pairing a kind with the
    * wrong target type throws ClassCastException only when the button is pressed.
    */
   public final Object target;

   public DialogClickHandler(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch (this.kind) {
         case 0: {
            BaseTabBarActivity tabBarActivity = (BaseTabBarActivity) this.target;
            Context context = tabBarActivity.binding.root.getContext();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putString("zoneSelected", "spain");
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the new zone is already in memory when the camera and deep-link calls
            // run.
            editor.apply();

            BusinessMapFragment mapFrag = tabBarActivity.mapFragment;
            // The map fragment field may be null, and then only the deep link is handled.
            if (mapFrag != null) {
               mapFrag.applyZoneCamera();
            }
            tabBarActivity.handleDeepLink();
            return;
         }
         case 1: {
            TermsAndConditionsActivity termsActivity = (TermsAndConditionsActivity) this.target;
            Intent intent;
            String provider;
            // Calling equals on the literal stays null-safe: a null provider, like any value other
            // than "google.com", yields "password".
            if ("google.com".equals(termsActivity.signInProvider)) {
               intent = (new Intent()).putExtra("isAceptedterms", true);
               provider = "google.com";
            } else {
               intent = (new Intent()).putExtra("isAceptedterms", true);
               provider = "password";
            }
            // -1 is Activity.RESULT_OK, so the caller gets both extras with a success code.
            termsActivity.setResult(-1, intent.putExtra("registroMediante", provider));
            termsActivity.finish();
            return;
         }
         case 2: {
            AgendaMultiplePorSillonV2Activity agendaActivity = (AgendaMultiplePorSillonV2Activity) this.target;
            agendaActivity.fetchAppointments();
            return;
         }
         case 3: {
            AgendaMultipleActivity agendaActivity = (AgendaMultipleActivity) this.target;
            agendaActivity.fetchAvailableSlots();
            return;
         }
         case 4: {
            BonosYCitasFragment fragment = (BonosYCitasFragment) this.target;
            fragment.getLoadingDialog().hide();
            return;
         }
         case 5: {
            Function1 callback = (Function1) this.target;
            // A null target passes the cast, so this check keeps a null callback from throwing.
            if (callback != null) {
               callback.invoke(1);
            }
            return;
         }
         case 6: {
            Activity activity = (Activity) this.target;
            Uri uri = Uri.parse("https://www.instagram.com/sampleshop");

            // Prefer the Instagram app, fall back to the browser
            try {
               Intent intent = new Intent("android.intent.action.VIEW", uri);
               // Limiting the intent to the Instagram package makes startActivity throw
               // ActivityNotFoundException when that app is absent, and the catch then opens the
               // same URL with no package set.
               intent.setPackage("com.instagram.android");
               activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
               Intent intent = new Intent("android.intent.action.VIEW");
               intent.setData(Uri.parse("https://www.instagram.com/sampleshop"));
               activity.startActivity(intent);
            }
            return;
         }
         case 7: {
            Context context = (Context) this.target;
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://wa.me/message/EXAMPLE000000"));
            // resolveActivity returns null when no installed app handles the link, so the toast is
            // shown instead of starting an activity that would throw.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
               context.startActivity(intent);
            } else {
               Toast.makeText(context, "WhatsApp no está instalado en este dispositivo.", Toast.LENGTH_SHORT).show();
            }
            return;
         }
         default: {
            Activity activity = (Activity) this.target;
            // Reached for kind 8 and above and for any negative kind.
            activity.finishAffinity();
            return;
         }
      }
   }
}
