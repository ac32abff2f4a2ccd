/*
 * One completion listener class serves three unrelated Firebase tasks. Owner and payload are typed
 * as Object and cast inside each case, so kind must match what was passed in: 0 needs a
 * FirebaseUser and an EmailVerifiedActivity, 1 an AuthProvider and a LoginActivity, and any other
 * value a LoginActivity and an email String. A mismatch surfaces as a ClassCastException only when
 * the task completes. Every failed task hides the loading dialog and passes the exception to
 * AppUtils.showAuthError.
 */
package app.callbacks;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.appointments.AppUtils;
import app.appointments.LoadingDialogView;
import app.booking.AuthProvider;
import app.firebase.FirebaseDatabaseUtil;
import com.lantarel.CitasClient.activitys.EmailVerifiedActivity;
import com.lantarel.CitasClient.activitys.LoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.FirebaseUser;
import android.view.Gravity;

/**
 * Firebase {@link OnCompleteListener} shared by several screens; {@link #kind} selects the case:
 *   0 = email verification check in EmailVerifiedActivity,
 *   1 = email sign-in in LoginActivity,
 *   otherwise = email sent from LoginActivity.
 */
public final class TaskCompleteHandler implements OnCompleteListener {
    public final int kind;

    /**
     * Kinds 0 and 1: the FirebaseUser or AuthProvider; other kinds: the LoginActivity.
     */
    public final Object owner;

    /**
     * Kinds 0 and 1: the activity; other kinds: the email address shown in the confirmation.
     */
    public final Object payload;

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0: {
                    FirebaseUser auth = (FirebaseUser) this.owner;
                    EmailVerifiedActivity activity = (EmailVerifiedActivity) this.payload;
                    int unused = EmailVerifiedActivity.INITIAL_STATE;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(task, "task");
                    // A successful task still leaves two outcomes, decided by isEmailVerified on
                    // the held FirebaseUser.
                    if (task.isSuccessful()) {
                        // verified flag of the user's stored info
                        if (auth.isEmailVerified()) {
                            activity.getLoadingDialogView().hide();
                            Log.d("EmailVerifiedActivity", "\u2709\ufe0f Email verificado");
                            Intent newIntent = new Intent();
                            newIntent.putExtra("isEmailVerified", true);
                            // Result code -1 is Activity.RESULT_OK, and the caller receives
                            // isEmailVerified=true in the returned intent.
                            activity.setResult(-1, newIntent);
                            activity.finish();
                        } else {
                            // An unverified email keeps the activity open and only shows a toast.
                            activity.getLoadingDialogView().hide();
                            Log.d("EmailVerifiedActivity", "Email no verificado");
                            Toast toast = android.widget.Toast.makeText(activity, "\ufe0f\u2709\ufe0f Email no verificado", android.widget.Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } else {
                        activity.getLoadingDialogView().hide();
                        Log.w("EmailVerifiedActivity", "reload:failure", task.getException());
                        AppUtils.showAuthError(activity, task.getException());
                    }
                }
                return;
            case 1: {
                    // The provider is carried through to the role and provider record written
                    // after sign-in.
                    AuthProvider provider = (AuthProvider) this.owner;
                    LoginActivity activity = (LoginActivity) this.payload;
                    int unused = LoginActivity.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(provider, "$loginProviderId");
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(task, "task");
                    if (task.isSuccessful()) {
                        Log.d("LoginActivity", "signInWithEmail:success");
                        // The signed-in user is read from FirebaseAuth, not from the task result;
                        // a null user or uid ends the case with no further action.
                        FirebaseUser authUser = FirebaseAuth.getInstance().getCurrentUser();
                        if (authUser != null) {
                            String uid = authUser.getUid();
                            if (uid != null) {
                                FirebaseUser authUser2 = FirebaseAuth.getInstance().getCurrentUser();
                                String email = authUser2 != null ? authUser2.getEmail() : null;
                                // A missing email is passed on as an empty string instead of null.
                                if (email == null) {
                                    email = "";
                                }
                                // LoginSuccessHandler is the continuation given to that write.
                                FirebaseDatabaseUtil.addUserRolAndProviderType(provider, uid, email, new LoginSuccessHandler(activity));
                            }
                        }
                    } else {
                        Log.w("LoginActivity", "signInWithEmail:failure", task.getException());
                        // loadingDialog is late-initialised; if it is unset, the access throws and
                        // the error is not shown.
                        LoadingDialogView loadingDialog = activity.loadingDialog;
                        if (loadingDialog != null) {
                            loadingDialog.hide();
                            AppUtils.showAuthError(activity, task.getException());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("loadingDialogView");
                            throw null;
                        }
                    }
                }
                return;
            default: {
                    // For other kinds the roles are swapped: owner is the activity and payload is
                    // the email.
                    LoginActivity activity = (LoginActivity) this.owner;
                    String email = (String) this.payload;
                    int unused = LoginActivity.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(email, "$email");
                    Intrinsics.checkNotNullParameter(task, "task");
                    if (task.isSuccessful()) {
                        Log.d("LoginActivity", "Email sent.");
                        LoadingDialogView loadingDialog = activity.loadingDialog;
                        if (loadingDialog != null) {
                            loadingDialog.hide();
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            // The address forms the dialog title, and a hint about spam folders
                            // becomes the message.
                            String message = "Hemos enviado un mensaje al email\ufe0f " + email;
                            builder.setTitle(message);
                            String spamHint = "*Si no ve el correo puede que se encuentre en no deseado o spam.";
                            builder.setMessage(spamHint);
                            // The single positive button is handled by a DialogClickListener built
                            // with 2.
                            builder.setPositiveButton("\uD83D\uDC4D", new DialogClickListener(2));
                            builder.show();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("loadingDialogView");
                            throw null;
                        }
                    } else {
                        LoadingDialogView loadingDialog = activity.loadingDialog;
                        if (loadingDialog != null) {
                            loadingDialog.hide();
                            AppUtils.showAuthError(activity, task.getException());
                            // The return ends the case after a handled failure; the throw below
                            // runs only when loadingDialog is unset.
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("loadingDialogView");
                        throw null;
                    }
                }
        }
    }

    /**
     * Parameters are stored as given; nothing checks that kind matches the types of owner and
     * payload.
     */
    public TaskCompleteHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }
}
