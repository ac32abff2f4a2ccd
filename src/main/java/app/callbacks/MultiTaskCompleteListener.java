/*
 * Firebase task-completion listener that serves three separate flows, picked by the kind each
 * constructor sets. Kind 0 finishes sign-up after account creation by writing the user record.
 * Kind 1 reports the outcome of deleting an appointment. Kind 2 counts answered requests over
 * arrayBonoService until all have completed. The six generic fields hold each flow's captured
 * values, and each branch of onComplete casts them back to the types its own constructor stored,
 * so a field layout from one constructor would fail the casts of another branch. Kind 0 passes its
 * result on to SignUpResultHandler through a DatabaseTaskListener. Kinds 1 and 2 call the
 * Function1 they were given.
 */
package app.callbacks;

import app.agenda.MiscHelpers;
import app.appointments.AppUtils;
import app.booking.LogEntry;
import app.booking.PhoneNumber;
import app.booking.ResultLog;
import app.firebase.DatabaseTaskListener;
import app.firebase.FirestoreUtil;
import com.lantarel.CitasClient.activitys.SignUpActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class MultiTaskCompleteListener implements OnCompleteListener {

    /**
     * Picks the branch. 0 is sign-up and 1 is appointment deletion. Any other value, which the
     * third constructor sets to 2, takes the counting branch.
     */
    public final int kind;
    /**
     * The meaning of target depends on kind: it is the SignUpActivity, the completion callback or
     * the shared Ref.IntRef counter. The remaining fields are likewise reused per kind.
     */
    public final Object target;
    public final String text;
    public final String value;
    public final Object extra;
    public final Serializable data;

    @Override public final void onComplete(Task task) {
        switch (kind) {
            case 0: {
                SignUpActivity signUpActivityParam = (SignUpActivity) target;
                String emailParam = text;
                String usernameParam = value;
                PhoneNumber phoneNumberParam = (PhoneNumber) extra;
                String methodNameParam = (String) data;
                Intrinsics.checkNotNullParameter(signUpActivityParam, "this$0");
                Intrinsics.checkNotNullParameter(emailParam, "$email");
                Intrinsics.checkNotNullParameter(usernameParam, "$fullName");
                Intrinsics.checkNotNullParameter(phoneNumberParam, "$phone");
                Intrinsics.checkNotNullParameter(methodNameParam, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(task, "task");
                // On success the signed-in user's uid overwrites signUpActivity.phoneNumber. That
                // field then serves as the database key and as the id in later error reports.
                if (task.isSuccessful()) {
                    FirebaseUser firebaseAuthParam = FirebaseAuth.getInstance().getCurrentUser();
                    if (firebaseAuthParam != null) {
                        String uidParam = firebaseAuthParam.getUid();
                        Intrinsics.checkNotNullExpressionValue(uidParam, "auth.uid");
                        signUpActivityParam.phoneNumber = uidParam;
                    }
                    // If no current user is present, userId is whatever phoneNumber held before. A
                    // null value there throws on the check below.
                    String userId = signUpActivityParam.phoneNumber;
                    SignUpResultHandler resultHandler = new SignUpResultHandler(signUpActivityParam, methodNameParam);
                    Intrinsics.checkNotNullParameter(userId, "uid");
                    // uid, email and username must all be non-blank according to AppUtils.isBlank.
                    // Otherwise nothing is written, and the handler receives a LogEntry with
                    // result 6 and null details.
                    if (!AppUtils.isBlank(userId) && !AppUtils.isBlank(emailParam) && !AppUtils.isBlank(usernameParam)) {
                        Map roles = MapsKt.mapOf(new Pair<>("user", "user"));
                        // phoneNumber stores the country code and number concatenated before
                        // AppUtils.removeWhitespace is applied. The nested phone map keeps them as
                        // separate country_code and number entries, each passed through the same
                        // helper.
                        String fullPhone = AppUtils.removeWhitespace(phoneNumberParam.countryCode + phoneNumberParam.number);
                        Pair[] phoneFields = new Pair[2];
                        String countryCode = AppUtils.removeWhitespace(phoneNumberParam.countryCode);
                        phoneFields[0] = new Pair<>("country_code", countryCode);
                        String number = AppUtils.removeWhitespace(phoneNumberParam.number);
                        phoneFields[1] = new Pair<>("number", number);
                        Map phoneMap = MapsKt.mapOf(phoneFields);
                        // The record written under users/<userId> holds username, phoneNumber,
                        // roles (a single "user" to "user" entry), email and the nested phone map.
                        Map userMap = MapsKt.mapOf(new Pair<>("username", usernameParam), new Pair<>("phoneNumber", fullPhone),
                                new Pair<>("roles", roles), new Pair<>("email", emailParam), new Pair<>("phone", phoneMap));
                        // The outcome reaches resultHandler through DatabaseTaskListener,
                        // tagged "addNewUser".
                        FirebaseDatabase.getInstance().getReference("users").child(userId).setValue(userMap)
                                .addOnCompleteListener(new DatabaseTaskListener(resultHandler, "addNewUser", userId, 1));
                    } else {
                        resultHandler.invoke(new LogEntry(6, null, "📄 FirebaseDatabaseUtil addNewUser:someParamEmpty ❌\ufe0f"));
                    }
                } else {
                    // Account creation failed. The dialog is hidden before the auth error is
                    // shown. The failure is reported under the activity's phoneNumber, which this
                    // path did not overwrite.
                    signUpActivityParam.getLoadingDialog().hide();
                    AppUtils.showAuthError(signUpActivityParam, task.getException());
                    FirestoreUtil.reportError(signUpActivityParam.phoneNumber, "📄 FirebaseDatabaseUtil", methodNameParam, "Error al registrar usuario");
                }
                return;
            }
            case 1: {
                // Reads uid from data and the appointment id from extra, matching how the second
                // constructor stores them. The method name is always deleteUserAppointment.
                Function1 completion = (Function1) target;
                String methodName = text;
                String urlRefAgenda = value;
                String uid = (String) data;
                String idCitas = (String) extra;
                Intrinsics.checkNotNullParameter(completion, "$completion");
                Intrinsics.checkNotNullParameter(methodName, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(urlRefAgenda, "$urlRefAgenda");
                Intrinsics.checkNotNullParameter(uid, "$uid");
                Intrinsics.checkNotNullParameter(idCitas, "$idCitasUser");
                Intrinsics.checkNotNullParameter(task, "task");
                // Success passes a LogEntry with result 1 and a user-facing message. Failure calls
                // MiscHelpers.emitEvent with 3, the user-facing text and the detailed log text,
                // and is then also reported against the uid.
                if (task.isSuccessful()) {
                    completion.invoke(new LogEntry(1, "Cita cancelada correctamente 👍", "📄 FirebaseDatabaseUtil " + methodName + ":successful 👍  Éxito al borrar cita dentro de agenda con url: " + urlRefAgenda + " y dentro del nodo 'citas' del user con id: " + uid + " e id de la cita: " + idCitas));
                } else {
                    String message = "📄 FirebaseDatabaseUtil" + ' ' + methodName + ":error ❌ -> Error al borrar cita del nodo 'citas' del usuario con uid: " + uid + "  e id de la cita: " + idCitas;
                    MiscHelpers.emitEvent(3, "Se ha producido un error\nPor favor contacte por Instagram con @exampleteam o por correo a equipo@soporte.example gracias.", message, completion);
                    FirestoreUtil.reportError(uid, "📄 FirebaseDatabaseUtil", methodName, message);
                }
                return;
            }
            default: {
                String uidParam = text;
                String methodNameParam = value;
                // Each request of one batch gets its own listener, but all of them share the same
                // IntRef counter and list. So every completion, in any order, advances the same
                // count.
                Ref.IntRef contadorPeticion = (Ref.IntRef) target;
                ArrayList arrayBonoService = (ArrayList) data;
                Function1 completionParam = (Function1) extra;
                Intrinsics.checkNotNullParameter(uidParam, "$uid");
                Intrinsics.checkNotNullParameter(methodNameParam, "$nameOfMethod");
                Intrinsics.checkNotNullParameter(contadorPeticion, "$contadorPeticion");
                Intrinsics.checkNotNullParameter(arrayBonoService, "$arrayBonoService");
                Intrinsics.checkNotNullParameter(completionParam, "$completion");
                Intrinsics.checkNotNullParameter(task, "it");
                // A failed request is only reported. It still counts toward the total below.
                if (!task.isSuccessful()) {
                    Throwable error = task.getException();
                    FirestoreUtil.reportError(uidParam, "FirebaseFirestoreUtil", methodNameParam, "error ❌ -> Error: al poner bono en status " + "unarchived" + ". Error: " + (error != null ? error.getLocalizedMessage() : null));
                }
                // The completion fires only when the count equals the list size exactly. Example:
                // three listeners over a three-item list call it once, on the third completion.
                // With an empty list the count never matches. The ResultLog passed is the same
                // whether or not any request failed, so individual failures surface only through
                // reportError.
                contadorPeticion.element += 1;
                if (contadorPeticion.element == arrayBonoService.size()) {
                    completionParam.invoke(new ResultLog(null, 1, null, "FirebaseFirestoreUtil" + ' ' + methodNameParam + ":successful 👍 se han actualizado los bonos"));
                }
                return;
            }
        }
    }

    /**
     * Sign-up constructor, used by SignUpMilestoneHandler after createUserWithEmailAndPassword.
     * methodName travels in data and is later used for error reports and by SignUpResultHandler.
     */
    public MultiTaskCompleteListener(SignUpActivity activity, String email, String fullName, PhoneNumber phone, String methodName) {
        this.kind = 0;
        this.target = activity;
        this.text = email;
        this.value = fullName;
        this.extra = phone;
        this.data = methodName;
    }

    /**
     * Appointment-deletion constructor. Its method name is fixed rather than passed in.
     */
    public MultiTaskCompleteListener(String urlRefAgenda, String uid, String idCitasUser, Function1 completion) {
        this.kind = 1;
        this.target = completion;
        this.text = "deleteUserAppointment";
        this.value = urlRefAgenda;
        this.data = uid;
        this.extra = idCitasUser;
    }

    /**
     * Batch constructor. Every listener of one batch must receive the same counter and list
     * instances, or the count never reaches the list size.
     */
    public MultiTaskCompleteListener(String uid, String methodName, Ref.IntRef contadorPeticion, ArrayList arrayBonoService, Function1 completion) {
        this.kind = 2;
        this.text = uid;
        this.value = methodName;
        this.target = contadorPeticion;
        this.data = arrayBonoService;
        this.extra = completion;
    }


}
