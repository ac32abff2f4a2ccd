/*
 * When called with 1, opens phone verification from the profile screen, passing the current
 * number's digits only if that number is verified; any other value does nothing and returns Unit.
 */
package app.callbacks;

import android.content.Intent;

import app.booking.PhoneNumber;
import app.booking.User;
import com.lantarel.CitasClient.activitys.ProfileActivity;
import com.lantarel.CitasClient.activitys.phone_verification.PhoneVerificationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PhoneVerificationRouter extends Lambda implements Function1 {
   public final ProfileActivity activity;

   public PhoneVerificationRouter(ProfileActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      if (((Number) value).intValue() == 1) {
         Intent intent = new Intent(this.activity, PhoneVerificationActivity.class);
         User user = this.activity.cachedUserData;
         // With no cached user or an unverified number the intent carries no extra; a user whose
         // phone is null would throw here.
         if (user != null) {
            PhoneNumber phone = user.phone;
            if (phone.verified) {
               intent.putExtra("currentMsisdn", phone.getDigitsOnly());
            }
         }

         // The launcher delivers the verification result back to the profile activity.
         this.activity.phoneVerificationLauncher.launch(intent);
      }

      return Unit.INSTANCE;
   }
}
