/*
 * Click handler for several controls on the profile screen, each instance bound to one action by
 * kind. The actions are closing the screen with reload results, offering a phone change, sending a
 * password-reset email and choosing a starting map zone. Every branch first gives tap feedback: it
 * dims the view to 0.2 alpha and animates it back to full opacity over 500 ms after a 150 ms
 * delay. It then acts on the shared ProfileActivity. The password-reset outcome is handed to
 * ProfileTaskListener with kind 1. The dialogs route their buttons to PhoneVerificationRouter and
 * the profile dialog listeners.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewPropertyAnimator;

import app.appointments.AppUtils;
import app.booking.PhoneNumber;
import app.booking.User;

import com.lantarel.CitasClient.activitys.ProfileActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.internal.Intrinsics;

final public class ProfileClickListener implements View.OnClickListener {

    public final ProfileActivity activity;
    /**
     * 0 closes the screen, 1 offers the phone change and 2 sends the password reset. Any other
     * value opens the zone chooser.
     */
    public final int kind;

    public ProfileClickListener(ProfileActivity activity, int caseInt) {
        this.kind = caseInt;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {

            case 0:

                ProfileActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setAlpha(0.2F);
                ViewPropertyAnimator animator = view.animate();
                animator.setDuration(500L).alpha(1.0F);
                animator.setStartDelay(150L);
                animator.start();

                // Each flag sets RESULT_OK (-1) with its own extra key. When both flags are true,
                // the second setResult call replaces the first intent, so only the
                // MultipleAppointmentActivity_fetchUserData key reaches the caller.
                if (activity.reloadHairdresserAppointments) {
                    activity.setResult(-1, new Intent().putExtra("PeluqueroCitaController_fetchUserData", activity.reloadHairdresserAppointments));
                }
                if (activity.reloadMultipleAppointments) {
                    activity.setResult(-1, new Intent().putExtra("MultipleAppointmentActivity_fetchUserData", activity.reloadMultipleAppointments));
                }
                // finish runs whether or not a flag is set. With neither flag set, the screen
                // closes with the default canceled result.
                activity.finish();
                return;

            case 1:

                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setAlpha(0.2F);

                ViewPropertyAnimator animator1 = view.animate();
                animator1.setDuration(500L).alpha(1.0F);

                animator1.setStartDelay(150L);
                animator1.start();
                // The dialog appears only when the cached user exists, has a phone and that phone
                // is marked verified. If the user is not loaded or the phone is unverified, the
                // tap does nothing beyond the animation.
                User user = this.activity.cachedUserData;
                boolean phoneVerified = false;

                if (user != null) {

                    PhoneNumber phone = user.phone;

                    if (phone != null && phone.verified) {

                        phoneVerified = true;
                    }
                }

                if (phoneVerified) {

                    AppUtils.showAlertDialog(this.activity, "🤖 ¿Quieres cambiar el teléfono?", "*Necesitarás verificar el nuevo número.", "Verificar", "Atrás", Boolean.TRUE, new PhoneVerificationRouter(this.activity));
                }

                return;
            case 2:

                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");

                view.setAlpha(0.2F);

                ViewPropertyAnimator animator2 = view.animate();
                animator2.setDuration(500L).alpha(1.0F);

                animator2.setStartDelay(150L);
                animator2.start();
                // The reset address comes from the signed-in Firebase user, not from the cached
                // profile. With no user or no email, the tap only animates.
                FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();

                String email = null;

                if (currentUser != null) {

                    email = currentUser.getEmail();
                }
                if (email != null) {

                    // The loading dialog is shown before the request. ProfileTaskListener kind 1
                    // hides it on either outcome.
                    this.activity.getLoadingDialogView().show();

                    FirebaseAuth firebaseAuth = this.activity.firebaseAuth;

                    // If auth was never set, this throws after the loading dialog is already
                    // showing.
                    if (firebaseAuth == null) {

                        Intrinsics.throwUninitializedPropertyAccessException("auth");
                    }

                    // The email is passed in the listener's uid slot, which the reset branch
                    // prints in its confirmation title.
                    firebaseAuth.sendPasswordResetEmail(email).addOnCompleteListener(new ProfileTaskListener(this.activity, email, 1));
                }

                return;

            default:

                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");

                view.setAlpha(0.2F);
                // Reuses the animator variable declared in case 0. That works because all cases of
                // a switch share one scope.
                animator = view.animate();
                animator.setDuration(500L).alpha(1.0F);
                animator.setStartDelay(150L);
                animator.start();

                AlertDialog.Builder builderZoneStart = new AlertDialog.Builder(this.activity);
                builderZoneStart.setTitle("🗺💈\nZona de inicio");
                builderZoneStart.setMessage("*Te abriremos el mapa según la zona que escojas");
                // España goes to ProfileDialogClickListener and América Latina to
                // ProfileZoneClickListener, both with kind 0. No cancelable flag is set, so Back
                // or an outside tap can dismiss the dialog without a choice.
                builderZoneStart.setNegativeButton("España", new ProfileDialogClickListener(this.activity, 0));
                builderZoneStart.setPositiveButton("América Latina", new ProfileZoneClickListener(this.activity, 0));
                builderZoneStart.show();
        }
    }
}
