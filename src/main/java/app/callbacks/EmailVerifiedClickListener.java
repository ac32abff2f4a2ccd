/*
 * Handles the two buttons of EmailVerifiedActivity, picked by mode. Mode 0 asks Firebase to send
 * the verification email to the signed-in user, gated by the activity's counter, and leaves the
 * outcome to TaskResultListener mode 0. Any other mode prompts for the password in a dialog. Its
 * Borrar button hands the EditText, the user holder and the FirebaseAuth instance to
 * ReauthDialogClickListener, while its back-labelled button uses DialogDismissListener mode 0.
 * Both branches look up the current user at tap time rather than keeping one.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.EmailVerifiedActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import android.view.Gravity;
import android.text.InputType;

public final class EmailVerifiedClickListener implements View.OnClickListener {
    public final EmailVerifiedActivity activity;
    /**
     * Set once in the constructor; 0 selects the send button and every other value selects the
     * account-removal prompt.
     */
    public final int mode;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        EmailVerifiedActivity emailVerifiedActivity = this.activity;
        switch (i) {
            case 0: {
                int flag = EmailVerifiedActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(emailVerifiedActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setAlpha(0.2f);
                ViewPropertyAnimator animator = view.animate();
                animator.setDuration(500L).alpha(1.0f);
                animator.setStartDelay(150L);
                animator.start();
                FirebaseAuth authInstance = FirebaseAuth.getInstance();
                Intrinsics.checkNotNullExpressionValue(authInstance, "getInstance()");
                // Read fresh on each tap, so it is null if the user has signed out since the
                // screen opened.
                FirebaseUser authUser = authInstance.getCurrentUser();
                int sentCount = emailVerifiedActivity.counter;
                // A send starts only while counter is below 1. TaskResultListener
                // raises the counter only on success, so a failed send can be retried.
                if (sentCount < 1) {
                    // The loading view appears before the user and task checks, so it is already
                    // up while the send request is in flight.
                    emailVerifiedActivity.getLoadingDialogView().show();
                    if (authUser != null) {
                        Task task = authUser.sendEmailVerification();
                        if (task != null) {
                            // TaskResultListener mode 0 casts its target to EmailVerifiedActivity,
                            // so the activity itself must be passed here.
                            task.addOnCompleteListener(new TaskResultListener(emailVerifiedActivity, 0));
                            break;
                        }
                    }
                } else if (sentCount >= 1) {
                    Toast toastMakeText = Toast.makeText(emailVerifiedActivity, "🙋🏻‍♂️ Ya hemos enviado el correo de verificación, revisa tu bandeja de entrada 📥", Toast.LENGTH_LONG);
                    toastMakeText.setGravity(Gravity.CENTER, 0, 0);
                    toastMakeText.show();
                    break;
                }
                break;
            }
            default: {
                int flag = EmailVerifiedActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(emailVerifiedActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setAlpha(0.2f);
                ViewPropertyAnimator animator = view.animate();
                animator.setDuration(500L).alpha(1.0f);
                animator.setStartDelay(150L);
                animator.start();
                Log.d("EmailVerifiedActivity", "No se conoce la cuenta, hay que borrarla");
                FirebaseAuth instance = FirebaseAuth.getInstance();
                Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
                // The user sits in an ObjectRef so that the dialog text and
                // ReauthDialogClickListener refer to the same holder.
                Ref.ObjectRef<FirebaseUser> objectRef = new Ref.ObjectRef<>();
                FirebaseUser authUsuarioActual = FirebaseAuth.getInstance().getCurrentUser();
                // Without a signed-in user no prompt appears, and the tap only plays the feedback
                // animation.
                if (authUsuarioActual != null) {
                    objectRef.element = authUsuarioActual;
                    AlertDialog.Builder builder = new AlertDialog.Builder(emailVerifiedActivity);
                    EditText editText = new EditText(emailVerifiedActivity);
                    editText.setHint("Contraseña");
                    // The typed password is masked.
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // The message ends with the account email so the user knows which password is
                    // wanted. A null email is appended as the text "null".
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("Vamos a borrar la cuenta y enviarte a la pantalla de login para que puedas registrarte de nuevo.\nIntroduce la contraseña con la que registraste el correo\n");
                    FirebaseUser authUser2 = objectRef.element;
                    sb2.append(authUser2 != null ? authUser2.getEmail() : null);
                    String string = sb2.toString();
                    builder.setMessage(string);
                    builder.setTitle("");
                    builder.setView(editText);
                    // The EditText itself is passed, not its text, so the password is read only
                    // when Borrar is pressed.
                    builder.setPositiveButton("Borrar", new ReauthDialogClickListener(editText, emailVerifiedActivity, objectRef, instance));
                    builder.setNegativeButton(emailVerifiedActivity.getString(R.string.atras), new DialogDismissListener(0));
                    builder.show();
                    break;
                }
                break;
            }
        }
    }

    public EmailVerifiedClickListener(EmailVerifiedActivity emailVerifiedActivity, int i) {
        this.mode = i;
        this.activity = emailVerifiedActivity;
    }
}
