/*
 * Handles the outcome of a profile data update. It logs the entry, hides the loading dialog and
 * shows its details in a centered long toast, and when the result is 1 it reloads the user data.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import app.booking.LogEntry;
import com.lantarel.CitasClient.activitys.ProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.Gravity;

public final class UserDataUpdateHandler extends Lambda implements Function1 {
   public final ProfileActivity activity;

   public UserDataUpdateHandler(ProfileActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      LogEntry milestone = (LogEntry) value;
      Log.d(this.activity.logTag, milestone.logText);
      this.activity.getLoadingDialogView().hide();
      ProfileActivity context = this.activity;
      // String.valueOf turns null details into the text "null" rather than an empty toast.
      String message = String.valueOf(milestone.details);
      Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
      // Only result 1 reloads; any other result leaves the screen's data as it was.
      if (milestone.result == 1) {
         this.activity.loadUserData();
      }

      return Unit.INSTANCE;
   }
}
