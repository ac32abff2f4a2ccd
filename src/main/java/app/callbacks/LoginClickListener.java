/*
 * Handles two login-screen buttons picked by branch. One sends a Firebase password-reset e-mail
 * for the entered address; the other opens the terms screen to begin password sign-up. Both fade
 * the pressed view and act without waiting for the fade. The reset path needs the activity's
 * binding and loadingDialog set, or the uninitialized-property exception is thrown.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Toast;

import app.ui.FormViews;
import app.appointments.LoadingDialogView;
import com.lantarel.CitasClient.activitys.LoginActivity;
import com.lantarel.CitasClient.activitys.TermsAndConditionsActivity;
import com.google.firebase.auth.FirebaseAuth;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.view.Gravity;

/** Click handler for the login screen; {@code branch} selects the action. */
public final class LoginClickListener implements View.OnClickListener {
    /**
     * 0 is the password reset; any other value opens the terms screen.
     */
    public final int branch;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int branch) {
        this.branch = branch;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        switch (branch) {
            case 0: {
                LoginActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                it.setAlpha(0.2F);
                ViewPropertyAnimator animator = it.animate();
                animator.setDuration(500L).alpha(1.0F);
                animator.setStartDelay(150L);
                animator.start();
                FormViews binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The address is only trimmed, not lower-cased, so it reaches Firebase with the
                // case the user typed.
                String email = StringsKt.trim(String.valueOf(binding.emailEditText.getText())).toString();
                // An empty address gets both a centered toast and an error on the TextInputLayout.
                // No request is sent and no loading dialog is shown.
                if (email.length() == 0) {
                    Toast toast = Toast.makeText(activity, "Introduce el Email", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    FormViews focusBinding = activity.binding;
                    if (focusBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    focusBinding.emailTextInputLayout.requestFocus();
                    FormViews errorBinding = activity.binding;
                    if (errorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    errorBinding.emailTextInputLayout.setError("Introduce un email");
                } else {
                    // FirebaseAuth.getInstance returns the default app's instance, which the reset
                    // request below uses.
                    FirebaseAuth auth = FirebaseAuth.getInstance();
                    Intrinsics.checkNotNullExpressionValue(auth, "getInstance()");
                    LoadingDialogView loadingDialogView = activity.loadingDialog;
                    if (loadingDialogView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingDialogView");
                        throw null;
                    }
                    // Shown before the request starts. TaskCompleteHandler kind 2 gets the
                    // activity and the e-mail once the task completes.
                    loadingDialogView.show();
                    auth.sendPasswordResetEmail(email).addOnCompleteListener(new TaskCompleteHandler(2, activity, email));
                }
                return;
            }

            default: {
                LoginActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                it.setAlpha(0.2F);
                ViewPropertyAnimator animator = it.animate();
                animator.setDuration(500L).alpha(1.0F);
                animator.setStartDelay(150L);
                animator.start();
                Intent intent = new Intent(activity, TermsAndConditionsActivity.class);
                // The extra "registroMediante" carries the value "password" to
                // TermsAndConditionsActivity.
                intent.putExtra("registroMediante", "password");
                // Starting it through signUpLauncher routes its result to the callback
                // LoginActivity registered for that launcher.
                activity.signUpLauncher.launch(intent);
                return;
            }
        }
    }
}
