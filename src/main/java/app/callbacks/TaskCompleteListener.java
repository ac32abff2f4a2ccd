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
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * One listener class serves several unrelated tasks. `type` picks the branch, and the meaning of
 * `owner`, `state` and `argument` depends on it. Each branch casts them back, so a mismatched type
 * throws ClassCastException.
 */
public final class TaskCompleteListener implements OnCompleteListener {
    public final int type;
    public final Object owner;
    public final Object state;
    public final Object argument;

    public TaskCompleteListener(Object owner, Object state, Object argument, int i) {
        this.type = i;
        this.owner = owner;
        this.state = state;
        this.argument = argument;
    }

    /**
     * This constructor stores `nameOfMethod` in `argument` and the extra value in `state`, which
     * is the reverse of the argument order.
     */
    public TaskCompleteListener(pf.l_2 completion, final String nameOfMethod, Object state, int i) {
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
                pf.a_2 completion = (pf.a_2) this.owner;
                User user = (User) this.state;
                final String uid = (String) this.argument;
                qf.j_2.f(completion, "$completion");
                qf.j_2.f(uid, "$uid");
                qf.j_2.f(task, "task");

                // When the token fetch fails, the failure is only logged and the flow falls
                // through to `completion.I()`, so the caller is still released.
                if (!task.isSuccessful()) {
                    Log.w("ContentValues", "Fetching FCM registration token failed", task.getException());
                }
                else {
                    String result = (String) task.getResult();
                    // If user's FCM token is outdated, then we will replace it.
                    if (!qf.j_2.a(user.fcmToken, result)) {
                        qf.j_2.e(result, "token");
                        // From here on, `completion` runs through LogMilestoneHandler once the
                        // write finishes or the blank-parameter entry is logged. It is not run
                        // directly, so each path runs it once.
                        LogMilestoneHandler logMilestoneHandler = new LogMilestoneHandler(completion);

                        // Both the uid and the new token must be non-blank before anything is
                        // written. Otherwise a code 6 entry is logged instead.
                        if (!AppUtils.isBlank(uid) && !AppUtils.isBlank(result)) {
                            qb.h_2.a()
                                    .d("users") // collection
                                    .j(uid) // document
                                    .j("fcmToken") // field
                                    .n(result) // new value
                                    .addOnCompleteListener(new TaskOutcomeListener(logMilestoneHandler, 2));
                            return;
                        } else {
                            String string = "📄" + " FirebaseDatabaseUtil" + " addFcmToken" + ":" + "someParamEmpty" + " \u274c\ufe0f" + " alguno de los parámetros está vacío.";
                            LogEntry logObj = new LogEntry(6, null, string);
                            logMilestoneHandler.invoke(logObj);
                            return;
                        }
                    }
                }

                // Reached when the fetch failed or the stored token already matches, so nothing is
                // written.
                completion.I();
                return;
            }

            // Borrado de la cuenta.
            case 1: {
                EmailVerifiedActivity activityInstance = (EmailVerifiedActivity) this.owner;
                final qf.z_2 user = (qf.z_2) this.state;
                final FirebaseAuth auth = (FirebaseAuth) this.argument;

                int initialState = EmailVerifiedActivity.INITIAL_STATE;

                qf.j_2.f(activityInstance, "this$0");
                qf.j_2.f(user, "$user");
                qf.j_2.f(auth, "$auth");
                qf.j_2.f(task, "task");

                // A failed task here is reported as a wrong password, whatever its actual cause.
                if (task.isSuccessful()) {
                    Log.d("EmailVerifiedActivity", "Contraseña correcta, procedemos a borrar la cuenta");

                    // Borramos primero los datos del Realtime Database.
                    String str = activityInstance.uid;
                    // A null uid ends in `throw null`, which is a NullPointerException. A blank
                    // uid skips the delete and passes a code 6 entry to the handler instead.
                    if (str != null) {
                        EmailVerifiedMilestoneHandler emailVerifiedMilestoneHandler = new EmailVerifiedMilestoneHandler(activityInstance, user, auth);
                        if (AppUtils.isBlank(str)) {
                            String string = "📄" + " FirebaseDatabaseUtil" + " deleteUserInfo" + ":" + "someParamEmpty" + " \u274c\ufe0f" + " alguno de los parámetros está vacío.";
                            LogEntry logObj = new LogEntry(6, null, string);
                            emailVerifiedMilestoneHandler.invoke(logObj);
                        }
                        else {
                            // The handler receives the uid-keyed delete outcome and continues the
                            // account removal with `user` and `auth`.
                            qb.h_2.a().d("users").j(str).b(new UserInfoDeleteListener(str, emailVerifiedMilestoneHandler));
                        }
                    }
                    else {
                        qf.j_2.l("uid");
                        throw null;
                    }
                } else {
                    activityInstance.getLoadingDialogView().hide();
                    Toast makeText = Toast.makeText(activityInstance, "\u26a0\ufe0f Contraseña incorrecta", 1);
                    makeText.setGravity(17, 0, 0);
                    makeText.show();
                }
                return;
            }

            // Actualización del estado de la cita en la base de datos.
            case 2: {
                pf.l_2 unaryCallback = (pf.l_2) this.owner;
                final String nameOfMethod = (String) this.argument;
                TransactionStatus transactionStatus = (TransactionStatus) this.state;
                LogEntry logEntry;

                qf.j_2.f(unaryCallback, "$completion");
                qf.j_2.f(nameOfMethod, "$nameOfMethod");
                qf.j_2.f(transactionStatus, "$transactionStatus");
                qf.j_2.f(task, "task");

                if (task.isSuccessful()) {
                    final String logString = MiscHelpers.concatStrings(nameOfMethod, ":successful \ud83d\udc4d -> cita actualizada correctamente con estado ") + transactionStatus.value + '.';
                    logEntry = new LogEntry(1, null, logString);
                } else {
                    Exception exception = task.getException();
                    // A failed task with no exception returns without calling `unaryCallback`, so
                    // the caller gets no entry on that path.
                    if (exception == null) { return; }

                    String string = "Error, por favor contacta por Instagram con @reservasdemo o por correo a soporte@reservasdemo.example gracias 😊";
                    String str2 = MiscHelpers.concatStrings(nameOfMethod, ":error \u274c ") + exception.getMessage();
                    // Failures carry the user-facing message as the second argument. The success
                    // entry passes null there.
                    logEntry = new LogEntry(3, string, str2);
                }

                unaryCallback.invoke(logEntry);
                return;
            }

            // Obtención en la base de datos del tiempo de citas disponibles.
            case 3: {
                pf.l_2 unaryCallback = (pf.l_2) this.owner;
                final String nameOfMethod = (String) this.argument;
                final Map<String, Object> mapaDiaTiempo = (Map<String, Object>) this.state;

                qf.j_2.f(unaryCallback, "$completion");
                qf.j_2.f(nameOfMethod, "$nameOfMethod");
                qf.j_2.f(mapaDiaTiempo, "$mapaDiaTiempo");
                qf.j_2.f(task, "task");

                // There are three outcomes: failure gives code 3 with no data, an empty map gives
                // code 5, and anything else gives code 1 with the map. The map checked is the one
                // captured at construction, read at completion time.
                if (!task.isSuccessful()) {
                    ResultLog result = new ResultLog(null, 3, null, android.support.v4.media.b_2.h("FirebaseFirestoreUtil", ' ', nameOfMethod, ":error \u26a0\ufe0f"));
                    unaryCallback.invoke(result);
                } else if (mapaDiaTiempo.isEmpty()) {
                    ResultLog result = new ResultLog(null, 5, null, android.support.v4.media.b_2.h("FirebaseFirestoreUtil", ' ', nameOfMethod, ":notExist \u26a0\ufe0f"));
                    unaryCallback.invoke(result);
                } else {
                    ResultLog result = new ResultLog(mapaDiaTiempo, 1, null, android.support.v4.media.b_2.h("FirebaseFirestoreUtil", ' ', nameOfMethod, ":successful \ud83d\udc4d\ufe0f"));
                    unaryCallback.invoke(result);
                }

                return;
            }

            // Abre la llamada con las cabeceras y pide el primer mensaje.
            case 4: {
                final wc.o_2 client = (wc.o_2) this.owner;
                final te.e_2[] call = (te.e_2[]) this.state;
                final wc.u_2 newResponseReceivedCallback = (wc.u_2) this.argument;

                te.q0_2.b_2 key = wc.o_2.g;
                client.getClass();
                // `getResult()` throws RuntimeExecutionException if the task failed, so this
                // branch assumes success. The call goes into `call[0]` so the listener built next
                // can reach it through the shared array.
                call[0] = (te.e_2) task.getResult();

                wc.l_2 streamListener = new wc.l_2(client, newResponseReceivedCallback, call);

                te.q0_2 metadata = new te.q0_2();
                metadata.f(wc.o_2.g, String.format("%s fire/%s grpc/", wc.o_2.j, "24.10.0"));
                metadata.f(wc.o_2.h, client.e);
                metadata.f(wc.o_2.i, client.e);

                wc.t_2 metadataProvider = client.f;
                if (metadataProvider != null) {
                    wc.j_2 clientMetadataProvider = (wc.j_2) metadataProvider;
                    // The three provider headers are added only when both `a` and `b` return
                    // non-null.
                    if (clientMetadataProvider.a.get() != null && clientMetadataProvider.b.get() != null) {
                        int code = r.g_2.c(clientMetadataProvider.a.get().b());
                        // A code of 0 adds no header. An empty app id is skipped the same way.
                        if (code != 0) {
                            metadata.f(wc.j_2.d, Integer.toString(code));
                        }
                        metadata.f(wc.j_2.e, clientMetadataProvider.b.get().a());
                        qa.h_2 options = clientMetadataProvider.c;
                        if (options != null) {
                            String appId = options.b;
                            if (appId.length() != 0) {
                                metadata.f(wc.j_2.f, appId);
                            }
                        }
                    }
                }

                // `e` receives the listener and the full metadata before `c(1)` is invoked on the
                // same call.
                call[0].e(streamListener, metadata);
                wc.a_2.c_2 streamCallback = (wc.a_2.c_2) newResponseReceivedCallback;
                streamCallback.a.a(new androidx.activity.b_2(streamCallback, 20));

                call[0].c(1);

                return;
            }

            // Aplica la continuación y propaga su resultado o su error.
            default: {
                rd.m_2 sourceTask = (rd.m_2) this.owner;
                final Continuation continuation = (Continuation) this.state;
                final TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.argument;

                HashMap<Integer, HashSet<Integer>> pendingBatches = rd.m_2.j;

                sourceTask.getClass();
                Object result;
                try {
                    result = continuation.then(sourceTask);
                } catch (RuntimeExecutionException e) {
                    Exception exception = e;
                    // The wrapper is unwrapped so the source receives the original exception. It
                    // falls back to the wrapper when the cause is not an Exception.
                    if (e.getCause() instanceof Exception) {
                        exception = (Exception) e.getCause();
                    }

                    taskCompletionSource.setException(exception);
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
                // TaskCompletionSource.setResult throws IllegalStateException on an already
                // completed task, and the continuation may have completed it itself.
                if (!taskCompletionSource.getTask().isComplete()) {
                    taskCompletionSource.setResult(result);
                }

                return;
            }
        }
    }
}
