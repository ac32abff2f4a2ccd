/*
 * Handles two login-screen buttons, chosen by kind, and each one first flashes the pressed view.
 * Kind 0 checks the email and password fields, then starts Firebase email sign-in, whose
 * completion goes to TaskCompleteHandler2 kind 2 along with the typed email. Any other kind opens
 * the terms screen through the sign-up launcher.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.lantarel.CitasClient.activitys.LoginActivity;
import com.lantarel.CitasClient.activitys.TermsAndConditionsActivity;
import com.google.firebase.auth.FirebaseAuth;

public final class LoginClickHandler implements View.OnClickListener {
   public final int kind;
   public final LoginActivity activity;

   public LoginClickHandler(LoginActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0: {
            LoginActivity loginActivity = this.activity;
            // The view drops to 20% opacity and fades back to full over 500 ms after a 150 ms
            // delay; the animation runs beside the rest of the click and is not waited for.
            view.setAlpha(0.2F);
            ViewPropertyAnimator animator = view.animate();
            animator.setDuration(500L).alpha(1.0F);
            animator.setStartDelay(150L);
            animator.start();
            // Old errors are cleared first, so only the current problem shows.
            String email = String.valueOf(loginActivity.binding.emailEditText.getText());
            String password = String.valueOf(loginActivity.binding.passwordEditText.getText());
            loginActivity.binding.emailTextInputLayout.setError(null);
            loginActivity.binding.passwordTextInputLayout.setError(null);
            // Email is checked first, so with both fields empty only the email field gets focus
            // and an error; text is not trimmed, so spaces count as input.
            if (email.length() == 0) {
               loginActivity.binding.emailTextInputLayout.requestFocus();
               loginActivity.binding.emailTextInputLayout.setError("Introduce un email");
               return;
            } else if (password.length() == 0) {
               loginActivity.binding.passwordTextInputLayout.requestFocus();
               loginActivity.binding.passwordTextInputLayout.setError("Introduce una contraseña");
               return;
            } else {
               // The failure branch of the completion handler hides this dialog again.
               loginActivity.loadingDialog.show();
               FirebaseAuth auth = loginActivity.auth;
               // Passing the activity registers an activity-scoped listener, which the Tasks API
               // removes when that activity stops.
               auth.signInWithEmailAndPassword(email, password).addOnCompleteListener(loginActivity, new TaskCompleteHandler2(2, email, loginActivity));
               return;
            }
         }
         default: {
            LoginActivity loginActivity = this.activity;
            view.setAlpha(0.2F);
            ViewPropertyAnimator animator = view.animate();
            animator.setDuration(500L).alpha(1.0F);
            animator.setStartDelay(150L);
            animator.start();
            Intent intent = new Intent(loginActivity, TermsAndConditionsActivity.class);
            // The provider extra is fixed to "google.com" here, and the result comes back through
            // signUpLauncher's registered callback.
            intent.putExtra("registroMediante", "google.com");
            loginActivity.signUpLauncher.launch(intent);
         }
      }

   }
}
