/*
 * Reacts to a LogEntry step from the profile flow and logs its text. Results 3, 4 and 6 count as
 * failure: the loading dialog is hidden and a centered long toast asks the user to get in touch.
 * Any other result goes on to remove the user's "citas" node, and the outcome of that step reaches
 * a ProfileFavoritesDeleter built on the same activity.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import app.appointments.AppUtils;
import app.booking.LogEntry;
import app.firebase.UserDeletionListener;
import com.lantarel.CitasClient.activitys.ProfileActivity;
import com.google.firebase.database.FirebaseDatabase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.Gravity;

public final class ProfileMilestoneHandler extends Lambda implements Function1 {
   public final ProfileActivity activity;

   public ProfileMilestoneHandler(ProfileActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      LogEntry milestone = (LogEntry) value;
      Log.d(this.activity.logTag, milestone.logText);
      int result = milestone.result;
      // Example: result 1 takes this branch and starts the deletion, while result 4 skips to the
      // error toast.
      if (result != 3 && result != 4 && result != 6) {
         ProfileActivity profileActivity = this.activity;
         String uid = profileActivity.uid;
         ProfileFavoritesDeleter reporter = new ProfileFavoritesDeleter(profileActivity);
         // A blank uid never touches the database; the reporter gets a result-6 entry right away,
         // the same kind of entry a failed step would produce.
         if (AppUtils.isBlank(uid)) {
            reporter.invoke(new LogEntry(6, null,
                    "\ud83d\udcc4 FirebaseDatabaseUtil deleteNodeCitasOfUser:someParamEmpty \u274c alguno de los par\u00e1metros est\u00e1 vac\u00edo."));
         } else {
            // Writing null removes the user's appointments node
            FirebaseDatabase.getInstance().getReference("citas").child(uid).setValue(null)
                    .addOnCompleteListener(new UserDeletionListener(reporter, "deleteNodeCitasOfUser", uid, 1));
         }
         return Unit.INSTANCE;
      } else {
         // The dialog is hidden before the toast, so the error is not covered.
         this.activity.getLoadingDialogView().hide();
         ProfileActivity context = this.activity;
         Toast toast = Toast.makeText(context, "Error, por favor contacta por Instagram con @sampleshop o por correo a equipo@sampleshop.example gracias 😊", Toast.LENGTH_LONG);
         toast.setGravity(Gravity.CENTER, 0, 0);
         toast.show();
         return Unit.INSTANCE;
      }
   }
}
