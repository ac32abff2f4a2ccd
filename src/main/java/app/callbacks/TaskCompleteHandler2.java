/*
 * Handles completion of several Firebase tasks in one class, with kind choosing the branch and
 * first and second holding that branch's objects. Kind 0 carries on to loading user data if the
 * user's email is verified, and otherwise opens the email-verification screen. Kind 1 signs out
 * and returns to login on success, or shows an error toast. Kind 2 finishes the email sign-in that
 * LoginClickHandler starts. Any other kind hands an intent to an ActivityResultHandler.
 */
package app.callbacks;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.appointments.AppUtils;
import app.booking.AuthProvider;
import app.firebase.FirebaseDatabaseUtil;
import app.services.ActivityResultHandler;
import com.lantarel.CitasClient.activitys.BaseTabBarActivity;
import com.lantarel.CitasClient.activitys.EmailVerifiedActivity;
import com.lantarel.CitasClient.activitys.LoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import android.view.Gravity;

public final class TaskCompleteHandler2 implements OnCompleteListener {
   /**
    * Typed Object so each kind can store its own pair; the casts in onComplete must match what the
    * constructor call passed.
    */
   public final Object first;
   public final int kind;
   public final Object second;

   public TaskCompleteHandler2(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void onComplete(Task task) {
      switch (this.kind) {
         case 0: {
            FirebaseUser user = (FirebaseUser) this.first;
            BaseTabBarActivity tabBarActivity = (BaseTabBarActivity) this.second;
            // A failed task in this branch is ignored, with no log or message.
            if (task.isSuccessful()) {
               if (user.isEmailVerified()) {
                  Log.d(tabBarActivity.TAG, "Email verificado");
                  tabBarActivity.loadUserData();
               } else {
                  Log.d(tabBarActivity.TAG, "Email no verificado");
                  Intent intent = new Intent(tabBarActivity, EmailVerifiedActivity.class);
                  // The result of the verification screen returns through zoneLauncher's
                  // registered callback.
                  tabBarActivity.zoneLauncher.launch(intent);
               }
            }
            break;
         }
         case 1: {
            EmailVerifiedActivity verifiedActivity = (EmailVerifiedActivity) this.first;
            FirebaseAuth auth = (FirebaseAuth) this.second;
            if (task.isSuccessful()) {
               verifiedActivity.getLoadingDialogView().hide();
               auth.signOut();
               new LoginActivity();
               Intent intent = new Intent(verifiedActivity, LoginActivity.class);
               // finishAffinity clears the verification screen and the activities below it in the
               // task, so Back cannot return to them after sign-out.
               intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               verifiedActivity.startActivity(intent);
               verifiedActivity.finishAffinity();
            } else {
               verifiedActivity.getLoadingDialogView().hide();
               Toast toast = Toast.makeText(verifiedActivity, "Error, por favor contacta por Instagram con @sampleshop o por correo a equipo@sampleshop.example gracias 😊", Toast.LENGTH_LONG);
               toast.setGravity(Gravity.CENTER, 0, 0);
               toast.show();
            }
            break;
         }
         case 2: {
            String email = (String) this.first;
            LoginActivity loginActivity = (LoginActivity) this.second;
            if (task.isSuccessful()) {
               Log.d("LoginActivity", "signInWithEmail:success");
               // The signed-in user is read from the FirebaseAuth singleton rather than from the
               // task result.
               FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
               // Role and provider type are written only when a signed-in uid exists.
               // LoginSuccessCallback receives the result of that write.
               if (currentUser != null) {
                  String uid = currentUser.getUid();
                  if (uid != null) {
                     FirebaseDatabaseUtil.addUserRolAndProviderType(AuthProvider.password, uid, email, new LoginSuccessCallback(loginActivity));
                  }
               }
            } else {
               // Hides the dialog that LoginClickHandler showed before signing in, then lets
               // AppUtils turn the exception into a message.
               loginActivity.loadingDialog.hide();
               AppUtils.showAuthError(loginActivity, task.getException());
            }
            break;
         }
         default: {
            ActivityResultHandler handler = (ActivityResultHandler) this.first;
            Intent intent = (Intent) this.second;
            // Runs whatever the task outcome is, since this branch never checks the task.
            handler.handleResult(intent);
         }
      }

   }
}
