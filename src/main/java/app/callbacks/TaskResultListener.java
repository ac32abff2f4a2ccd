/*
 * Completion handler for Play services Tasks that serves three flows, chosen by mode. target is
 * untyped and is cast per mode, so callers must pair them: mode 0 with an EmailVerifiedActivity,
 * mode 1 with a ProfileActivity, and any other mode with a Function1 callback. Mode 0 finishes a
 * verification email send and mode 1 a password reauthentication. The default reports an FCM token
 * addition as a LogEntry.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import app.booking.LogEntry;
import app.ui.ActivityEmailVerifiedBinding;

import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.EmailVerifiedActivity;
import com.lantarel.CitasClient.activitys.ProfileActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import android.view.Gravity;


public final class TaskResultListener implements OnCompleteListener {
    /**
     * A target of the wrong type for the mode throws ClassCastException when the task completes,
     * not at construction.
     */
    public final Object target;
    public final int mode;

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                EmailVerifiedActivity emailActivity = (EmailVerifiedActivity) obj;
                int emailFlag = EmailVerifiedActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(emailActivity, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    emailActivity.getLoadingDialogView().hide();
                    AlertDialog.Builder builder = new AlertDialog.Builder(emailActivity);
                    builder.setTitle("");
                    builder.setMessage("🙋🏻‍♂️ Revisa tu bandeja de entrada 📥\n*Si no ves el correo de verificación, puede que se encuentre en no deseado o spam.");
                    // OK only closes the dialog; the empty lambda adds no action.
                    builder.setPositiveButton("OK", (dialog, which) -> {
                    });
                    builder.show();
                    // Raising the counter makes later taps on the send button show a toast instead
                    // of sending another email.
                    emailActivity.counter++;
                    ActivityEmailVerifiedBinding activityEmailVerifiedBinding = emailActivity.binding;
                    // binding is set later in the activity's life. Reading it before then throws
                    // UninitializedPropertyAccessException instead of yielding null.
                    if (activityEmailVerifiedBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view = activityEmailVerifiedBinding.sendEmailVerificationButtton;
                    // The send button turns colorPrimary after a successful send; no theme is
                    // passed to the color lookup.
                    view.setBackgroundColor(ResourcesCompat.getColor(emailActivity.getResources(), R.color.colorPrimary, null));
                } else {
                    // Failure leaves the counter and the button as they were and shows a long
                    // centered toast.
                    emailActivity.getLoadingDialogView().hide();
                    Toast toastMakeText = Toast.makeText(emailActivity, "Error, por favor contacta por Instagram con @appsoporte o por correo a equipo@app-soporte.example gracias 😊", Toast.LENGTH_LONG);
                    toastMakeText.setGravity(Gravity.CENTER, 0, 0);
                    toastMakeText.show();
                }
                break;
            case 1:
                ProfileActivity profileActivity = (ProfileActivity) obj;
                int profileFlag = ProfileActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    // Reauthentication succeeded, so removal continues in the activity; the
                    // loading view stays shown for that step.
                    profileActivity.deleteAllAppointments();
                } else {
                    profileActivity.getLoadingDialogView().hide();
                    // Every failure is reported as a wrong password, whatever the task's
                    // exception.
                    Toast toastMakeText2 = Toast.makeText(profileActivity, "⚠️ La contraseña es incorrecta", Toast.LENGTH_LONG);
                    toastMakeText2.setGravity(Gravity.CENTER, 0, 0);
                    toastMakeText2.show();
                }
                break;
            default:
                Function1 completion = (Function1) obj;
                Intrinsics.checkNotNullParameter(completion, "$completion");
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    // Success passes 1 and null as the first two LogEntry arguments; failure
                    // passes 3 and a support message for the user.
                    completion.invoke(new LogEntry(1, null, "addFcmToken:successful 👍 -> Añadido fcmToken correctamente."));
                } else {
                    completion.invoke(new LogEntry(3, "Error, por favor contacta por Instagram con @appsoporte o por correo a equipo@app-soporte.example gracias 😊", "addFcmToken:error ❌ -> Error al añadir fcmToken"));
                }
                break;
        }
    }

    public TaskResultListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }
}
