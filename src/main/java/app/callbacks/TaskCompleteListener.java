/*
 * Serves as one OnCompleteListener for four unrelated Firebase tasks, chosen by the type given at
 * construction. owner, state and argument are untyped slots whose expected classes depend on that
 * type, so a mismatched combination fails with ClassCastException inside onComplete. Type 0
 * handles a fetched FCM token, type 1 a password check before account deletion, type 2 the write
 * of an appointment status, and type 3 a read of appointment times. Types 2 and 3 report to a
 * Function1, as a LogEntry or a ResultLog respectively. Any other type does nothing.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import app.booking.LogEntry;
import app.booking.ResultLog;
import app.booking.TransactionStatus;
import app.booking.User;
import app.agenda.MiscHelpers;
import app.appointments.AppUtils;
import app.firebase.UserInfoDeleteListener;

import com.lantarel.CitasClient.activitys.EmailVerifiedActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.Map;
import android.view.Gravity;

public final class TaskCompleteListener implements OnCompleteListener {
    public final int type;
    public final Object owner;
    public final Object state;
    public final Object argument;

    /**
     * Positional form: owner, state, argument, then type.
     */
    public TaskCompleteListener(Object owner, Object state, Object argument, int i) {
        this.type = i;
        this.owner = owner;
        this.state = state;
        this.argument = argument;
    }

    /**
     * Callback form: the completion goes to owner and the method name to argument, where types 2
     * and 3 read them back; note that state is the third parameter here.
     */
    public TaskCompleteListener(Function1 completion, final String nameOfMethod, Object state, int i) {
        this.type = i;
        this.owner = completion;
        this.argument = nameOfMethod;
        this.state = state;
    }

    @Override
    public final void onComplete(Task task) {
        switch (type) {

            // Actualización del token FCM del usuario.
            case 0: {
                Function0 completion = (Function0) this.owner;
                User user = (User) this.state;
                final String uid = (String) this.argument;
                Intrinsics.checkNotNullParameter(completion, "$completion");
                Intrinsics.checkNotNullParameter(uid, "$uid");
                Intrinsics.checkNotNullParameter(task, "task");

                // A failed token fetch is only logged, and control falls through to the completion
                // call below, so the caller still continues.
                if (!task.isSuccessful()) {
                    Log.w("ContentValues", "Fetching FCM registration token failed", task.getException());
                }
                else {
                    String result = (String) task.getResult();
                    // If user's FCM token is outdated, then we will replace it.
                    if (!Intrinsics.areEqual(user.fcmToken, result)) {
                        Intrinsics.checkNotNullExpressionValue(result, "token");
                        LogMilestoneHandler logMilestoneHandler = new LogMilestoneHandler(completion);

                        // With a blank uid or token nothing is written; the code-6 error entry
                        // goes to the handler, which still runs the completion.
                        if (!AppUtils.isBlank(uid) && !AppUtils.isBlank(result)) {
                            // Writes only the fcmToken field under users/uid. The return skips the
                            // direct completion call below and leaves it to the handler passed to
                            // TaskResultListener.
                            FirebaseDatabase.getInstance()
                                    .getReference("users") // collection
                                    .child(uid) // document
                                    .child("fcmToken") // field
                                    .setValue(result) // new value
                                    .addOnCompleteListener(new TaskResultListener(logMilestoneHandler, 2));
                            return;
                        } else {
                            String string = "📄" + " FirebaseDatabaseUtil" + " addFcmToken" + ":" + "someParamEmpty" + " \u274c\ufe0f" + " alguno de los parámetros está vacío.";
                            LogEntry logObj = new LogEntry(6, null, string);
                            logMilestoneHandler.invoke(logObj);
                            return;
                        }
                    }
                }

                // Reached when the fetch failed or the stored token already matches.
                completion.invoke();
                return;
            }

            // Borrado de la cuenta.
            case 1: {
                EmailVerifiedActivity activityInstance = (EmailVerifiedActivity) this.owner;
                final Ref.ObjectRef user = (Ref.ObjectRef) this.state;
                // The caller must pass the activity as owner, a Ref.ObjectRef holding the user as
                // state, and the FirebaseAuth instance as argument.
                final FirebaseAuth auth = (FirebaseAuth) this.argument;

                int initialState = EmailVerifiedActivity.INITIAL_STATE;

                Intrinsics.checkNotNullParameter(activityInstance, "this$0");
                Intrinsics.checkNotNullParameter(user, "$user");
                Intrinsics.checkNotNullParameter(auth, "$auth");
                Intrinsics.checkNotNullParameter(task, "task");

                if (task.isSuccessful()) {
                    Log.d("EmailVerifiedActivity", "Contraseña correcta, procedemos a borrar la cuenta");

                    // Borramos primero los datos del Realtime Database.
                    String str = activityInstance.uid;
                    if (str != null) {
                        EmailVerifiedMilestoneHandler emailVerifiedMilestoneHandler = new EmailVerifiedMilestoneHandler(activityInstance, user, auth);
                        // A blank uid skips the database read and passes a code-6 error entry
                        // straight to the handler.
                        if (AppUtils.isBlank(str)) {
                            String string = "📄" + " FirebaseDatabaseUtil" + " deleteUserInfo" + ":" + "someParamEmpty" + " \u274c\ufe0f" + " alguno de los parámetros está vacío.";
                            LogEntry logObj = new LogEntry(6, null, string);
                            emailVerifiedMilestoneHandler.invoke(logObj);
                        }
                        else {
                            // Reads users/uid once. UserInfoDeleteListener receives the uid and a
                            // handler built from the activity, the user ref and the auth instance.
                            FirebaseDatabase.getInstance().getReference("users").child(str).addListenerForSingleValueEvent(new UserInfoDeleteListener(str, emailVerifiedMilestoneHandler));
                        }
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("uid");
                        throw null;
                    }
                } else {
                    // On failure the loading dialog is hidden and a centered toast reports a wrong
                    // password; nothing is deleted.
                    activityInstance.getLoadingDialogView().hide();
                    Toast makeText = Toast.makeText(activityInstance, "\u26a0\ufe0f Contraseña incorrecta", Toast.LENGTH_LONG);
                    makeText.setGravity(Gravity.CENTER, 0, 0);
                    makeText.show();
                }
                return;
            }

            // Actualización del estado de la cita en la base de datos.
            case 2: {
                Function1 unaryCallback = (Function1) this.owner;
                final String nameOfMethod = (String) this.argument;
                TransactionStatus transactionStatus = (TransactionStatus) this.state;
                LogEntry logEntry;

                Intrinsics.checkNotNullParameter(unaryCallback, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(transactionStatus, "$transactionStatus");
                Intrinsics.checkNotNullParameter(task, "task");

                if (task.isSuccessful()) {
                    // Success gives an entry with code 1, no user message, and a log text ending
                    // with the status value and a period.
                    final String logString = MiscHelpers.concatStrings(nameOfMethod, ":successful \ud83d\udc4d -> cita actualizada correctamente con estado ") + transactionStatus.value + '.';
                    logEntry = new LogEntry(1, null, logString);
                } else {
                    Exception exception = task.getException();
                    // A failed task with no exception returns without calling the callback.
                    if (exception == null) { return; }

                    String string = "Error, por favor contacta por Instagram con @reservasdemo o por correo a soporte@reservasdemo.example gracias 😊";
                    String str2 = MiscHelpers.concatStrings(nameOfMethod, ":error \u274c ") + exception.getMessage();
                    // The failure entry carries code 3, the support text for the user, and the
                    // exception message in its log text.
                    logEntry = new LogEntry(3, string, str2);
                }

                unaryCallback.invoke(logEntry);
                return;
            }

            // Obtención en la base de datos del tiempo de citas disponibles.
            case 3: {
                Function1 unaryCallback = (Function1) this.owner;
                final String nameOfMethod = (String) this.argument;
                // The map comes from the state slot, filled by the caller, not from the task
                // result, so the task only signals whether the operation succeeded.
                final Map<String, Object> mapaDiaTiempo = (Map<String, Object>) this.state;

                Intrinsics.checkNotNullParameter(unaryCallback, "$completion");
                Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(mapaDiaTiempo, "$mapaDiaTiempo");
                Intrinsics.checkNotNullParameter(task, "task");

                // Failure gives code 3 and an empty map gives code 5, with no data in either. A
                // non-empty map is passed back with code 1.
                if (!task.isSuccessful()) {
                    // For a method named getTimes the log text reads "FirebaseFirestoreUtil
                    // getTimes:error ⚠️".
                    ResultLog result = new ResultLog(null, 3, null, "FirebaseFirestoreUtil" + ' ' + nameOfMethod + ":error \u26a0\ufe0f");
                    unaryCallback.invoke(result);
                } else if (mapaDiaTiempo.isEmpty()) {
                    ResultLog result = new ResultLog(null, 5, null, "FirebaseFirestoreUtil" + ' ' + nameOfMethod + ":notExist \u26a0\ufe0f");
                    unaryCallback.invoke(result);
                } else {
                    ResultLog result = new ResultLog(mapaDiaTiempo, 1, null, "FirebaseFirestoreUtil" + ' ' + nameOfMethod + ":successful \ud83d\udc4d\ufe0f");
                    unaryCallback.invoke(result);
                }

                return;
            }
        }
    }
}
