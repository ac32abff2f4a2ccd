/*
 * Dispatches clicks on the profile screen by the action number fixed at construction, so one
 * listener class serves several buttons. Each branch first flashes the clicked view, setting alpha
 * to 0.2 and animating it back to 1.0 over 500 ms after a 150 ms delay. Action 0 opens the
 * libraries screen, 1 starts the phone change flow, and 2 validates the form and saves the name
 * and possibly the phone. Action 3 asks to confirm sign-out, and any other value asks to confirm
 * account deletion. The save branch reads the activity's view binding and uid plus the stored
 * user, writes under the users node of the Realtime Database, and reports through callbacks that
 * take a LogEntry.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.booking.LogEntry;
import app.booking.PhoneNumber;
import app.booking.User;
import app.appointments.AppUtils;
import app.firebase.TaskResultListener;
import app.firebase.TaskCompletionHandler;
import app.session.UserDataUpdateCallback;
import app.session.UserNameUpdateCallback;
import app.prefs.UserSharedPreferences;
import app.ui.ProfileBinding;

import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.LibrariesActivity;
import com.lantarel.CitasClient.activitys.ProfileActivity;
import com.lantarel.CitasClient.activitys.SelectCountryCodeActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Map;
import android.view.Gravity;

public final class ProfileClickListener2 implements android.view.View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 to 3 map to fixed actions and every other value falls to
     * account deletion.
     */
    public final int action;
    public final ProfileActivity profile;

    /**
     * The activity comes first and the action number second, unlike the field order.
     */
    public ProfileClickListener2(ProfileActivity profileActivity, int i) {
        this.action = i;
        this.profile = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        // Used only by action 1 as a flag, set to 1 when the cached user has a verified phone.
        int i2 = 0;
        // Each case ends in its own return, so there is no fall-through between actions.
        switch (i) {

            // Pantalla de librerías.
            case 0:
                ProfileActivity profileActivity = this.profile;
                int i3 = ProfileActivity.DEFAULT_FLAG;
                // Kotlin null checks on the activity and the clicked view; a null view throws
                // before the animation starts.
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setAlpha(0.2f);
                ViewPropertyAnimator animate = view.animate();
                animate.setDuration(500L).alpha(1.0f);
                animate.setStartDelay(150);
                animate.start();
                // Opens the libraries screen on top of the profile; no result is expected back.
                profileActivity.startActivity(new Intent(profileActivity, LibrariesActivity.class));
                return;

            // Flujo de cambio de número de teléfono.
            case 1:
                ProfileActivity profileActivity2 = this.profile;
                int i4 = ProfileActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(profileActivity2, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setAlpha(0.2f);
                ViewPropertyAnimator animate2 = view.animate();
                animate2.setDuration(500L).alpha(1.0f);
                animate2.setStartDelay(150);
                animate2.start();

                // Action 1 reads the user snapshot cached on the activity, while action 2 reads
                // the one from shared preferences.
                User user = profileActivity2.cachedUserData;
                // A missing user, a missing phone or an unverified phone all leave the flag at 0,
                // which sends the user straight to country code selection.
                if (user != null && user.phone != null && user.phone.verified) {
                    i2 = 1;
                }

                if (i2 != 0) {
                    // A verified phone is not replaced without asking: a dialog warns that the new
                    // number needs verification, and its confirm action is handled by a
                    // PhoneVerificationRouter built over this activity.
                    AppUtils.showAlertDialog(profileActivity2, "🤖 ¿Quieres cambiar el teléfono?", "*Necesitarás verificar el nuevo número.", "Verificar", "Atrás", Boolean.TRUE, new PhoneVerificationRouter(profileActivity2));
                }
                else {
                    Intent intent = new Intent(profileActivity2, SelectCountryCodeActivity.class);
                    // Started through the activity's result launcher, so the outcome is delivered
                    // to the callback the activity registered for it.
                    profileActivity2.phoneVerificationLauncher.launch(intent);
                }
                return;

            // Actualización del nombre de usuario y del número de teléfono.
            case 2:
                ProfileActivity profileActivity3 = this.profile;
                int i5 = ProfileActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(profileActivity3, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setAlpha(0.2f);
                ViewPropertyAnimator animate3 = view.animate();
                animate3.setDuration(500L).alpha(1.0f);
                animate3.setStartDelay(150);
                animate3.start();

                // The binding behaves like a Kotlin lateinit property: reading it before the
                // activity sets it throws UninitializedPropertyAccessException, and every later
                // read repeats the same check.
                ProfileBinding binding = profileActivity3.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                // The three inputs are trimmed before any check. Empty or blank values
                // fail the `isBlank` tests below.
                String obj = StringsKt.trim(binding.profileActivityUsernameEditText.getText().toString()).toString(); // NOMBRE
                ProfileBinding binding2 = profileActivity3.binding;
                if (binding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                String obj2 = StringsKt.trim(binding2.countryCodeTextView.getText().toString()).toString(); // CÓDIGO DE PAÍS
                ProfileBinding binding3 = profileActivity3.binding;
                if (binding3 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                String obj3 = StringsKt.trim(binding3.phoneNumberEditText.getText().toString()).toString(); // NÚMERO DE TELÉFONO

                // str3 holds the toast text and str4 the label used in the not-null check; only
                // the blank-name and blank-country-code branches set them before reaching the
                // shared toast.
                String str3;
                String str4;
                // Checks run in this order: name, the name containing a space, country code,
                // then phone. The first failure stops the flow, with a toast for a blank name or
                // country code and a focused field error for the others.
                if (!AppUtils.isBlank(obj)) {
                    // The trimmed name must contain an inner space. For example, "Ana Ruiz"
                    // passes, while "Ana" or " Ana " fails and gets a field error on the name.
                    if (StringsKt.contains(StringsKt.trim(obj).toString(), " ", false)) {
                        if (AppUtils.isBlank(obj2)) {
                            str3 = profileActivity3.getString(R.string.ProfileActivity_0004);
                            str4 = "getString(R.string.ProfileActivity_0004)";
                        } else {
                            // The save continues only when the phone field is not blank; a blank
                            // phone skips to the focused error on the phone field below.
                            if (!AppUtils.isBlank(obj3)) {
                                // The stored user decides what gets written. When none is stored,
                                // the flow reaches the return below with no write and no message.
                                User currentUser = UserSharedPreferences.getUser();
                                if (currentUser != null) {
                                    // A verified phone is kept, so only the name and the auth
                                    // email are sent. An unverified or missing phone lets the
                                    // typed country code and number be saved along with the name.
                                    if (currentUser.phone != null && currentUser.phone.verified) {
                                        // Enviar solo el nombre.
                                        String str9 = profileActivity3.uid;
                                        // If the activity never set uid, the else branch throws
                                        // before the loading dialog appears.
                                        if (str9 != null) {
                                            profileActivity3.getLoadingDialogView().show();
                                            // The outcome goes to a UserNameUpdateCallback built
                                            // over the new name and a UserNameUpdateHandler for
                                            // this activity.
                                            UserNameUpdateHandler userNameUpdateHandler = new UserNameUpdateHandler(profileActivity3);
                                            UserNameUpdateCallback updateUserNameCallback = new UserNameUpdateCallback(obj, userNameUpdateHandler);
                                            LogEntry logObj;
                                            // A non-null but blank uid skips the database, and an
                                            // error entry with code 6 is passed straight to the
                                            // callback.
                                            if (AppUtils.isBlank(str9)) {
                                                String string = "📄" + " FirebaseDatabaseUtil" + " updateUserName" + ":" + "someParamEmpty" + " \u274c\ufe0f" + " alguno de los parámetros está vacío.";
                                                // FirebaseDatabaseUtil updateUserName:someParamEmpty ❌️ alguno de los parámetros está vacío.
                                                logObj = new LogEntry(6, "Error, por favor contacta por Instagram con @reservasdemo o por correo a soporte@reservasdemo.example gracias 😊", string);
                                            }
                                            else {
                                                // The signed-in user's email is written next to the
                                                // name. With no signed-in user, or no email, an
                                                // error entry with code 3 goes to the callback
                                                // instead.
                                                FirebaseUser currentAuthUser = FirebaseAuth.getInstance().getCurrentUser();
                                                String userEmail;
                                                if (currentAuthUser != null) {
                                                    userEmail = currentAuthUser.getEmail();
                                                } else {
                                                    userEmail = null;
                                                }
                                                if (userEmail != null) {
                                                    // updateChildren changes only the listed keys, so
                                                    // other fields under users/uid stay as they are.
                                                    Map location = MapsKt.mapOf(new Pair<>("username", obj), new Pair<>("email", userEmail));
                                                    FirebaseDatabase.getInstance()
                                                            .getReference("users")
                                                            .child(str9)
                                                            .updateChildren(location)
                                                            .addOnCompleteListener(new TaskCompletionHandler(updateUserNameCallback, "updateUserName", 3));
                                                    // Returning here leaves the direct callback call
                                                    // below to the error paths only.
                                                    return;
                                                }
                                                else {
                                                    String string = "📄" + " FirebaseDatabaseUtil" + " updateUserName" + ":" + "error" + " \u274c" + " Error: en Auth.auth().currentUser?.email";
                                                    // FirebaseDatabaseUtil updateUserName:error ❌ Error: en Auth.auth().currentUser?.email
                                                    logObj = new LogEntry(3, "Error, por favor contacta por Instagram con @reservasdemo o por correo a soporte@reservasdemo.example gracias 😊", string);
                                                }
                                            }
                                            // Reached only on the two error paths, so the callback
                                            // gets the error entry at once and without a database
                                            // call.
                                            updateUserNameCallback.invoke(logObj);
                                        }
                                        else { Intrinsics.throwUninitializedPropertyAccessException("uid"); throw null; }
                                    }
                                    else {
                                        // Enviar el nombre con el numero de telefono.
                                        String str10 = profileActivity3.uid;
                                        if (str10 != null) {
                                            // Built from the trimmed country code and number
                                            // fields.
                                            PhoneNumber phoneNumber = new PhoneNumber(obj2, obj3, null);
                                            profileActivity3.getLoadingDialogView().show();
                                            UserDataUpdateHandler userDataUpdateHandler = new UserDataUpdateHandler(profileActivity3);
                                            // The callback is built over the PhoneNumber, the uid,
                                            // the name and a UserDataUpdateHandler for this
                                            // activity.
                                            UserDataUpdateCallback updateUserDataCallback = new UserDataUpdateCallback(phoneNumber, str10, obj, userDataUpdateHandler);
                                            LogEntry logObj;
                                            // Same guards as the name-only path, with log texts
                                            // naming updateUserData.
                                            if (AppUtils.isBlank(str10)) {
                                                String string = "📄" + " FirebaseDatabaseUtil" + " updateUserData" + ":" + "someParamEmpty" + " \u274c\ufe0f" + " alguno de los parámetros está vacío.";
                                                // FirebaseDatabaseUtil updateUserData:someParamEmpty ❌️ alguno de los parámetros está vacío.
                                                logObj = new LogEntry(6, "Error, por favor contacta por Instagram con @reservasdemo o por correo a soporte@reservasdemo.example gracias 😊", string);
                                            }
                                            else {
                                                FirebaseUser currentAuthUser2 = FirebaseAuth.getInstance().getCurrentUser();
                                                String userEmail2;
                                                if (currentAuthUser2 != null) {
                                                    userEmail2 = currentAuthUser2.getEmail();
                                                } else {
                                                    userEmail2 = null;
                                                }
                                                if (userEmail2 != null) {
                                                    // The country code and number are joined before the
                                                    // whitespace helper and the trim run. For example,
                                                    // "+34" and "600 123 456" are joined into "+34600
                                                    // 123 456" first.
                                                    String fullPhoneNumber = StringsKt.trim(AppUtils.removeWhitespace(phoneNumber.countryCode + phoneNumber.number)).toString();
                                                    // Name, joined phone string and auth email are
                                                    // written together in one update.
                                                    Map location2 = MapsKt.mapOf(new Pair<>("username", obj), new Pair<>("phoneNumber", fullPhoneNumber), new Pair<>("email", userEmail2));
                                                    // This path reports through TaskResultListener,
                                                    // while the name-only path uses
                                                    // TaskCompletionHandler.
                                                    FirebaseDatabase.getInstance()
                                                            .getReference("users")
                                                            .child(str10)
                                                            .updateChildren(location2)
                                                            .addOnCompleteListener(new TaskResultListener(updateUserDataCallback, "updateUserData", 1));
                                                    return;
                                                }
                                                else {
                                                    String string = "📄" + " FirebaseDatabaseUtil" + " updateUserData" + ":" + "error" + " \u274c" + " Error: en Auth.auth().currentUser?.email";
                                                    // FirebaseDatabaseUtil updateUserData:error ❌ Error: en Auth.auth().currentUser?.email
                                                    logObj = new LogEntry(3, "Error, por favor contacta por Instagram con @reservasdemo o por correo a soporte@reservasdemo.example gracias 😊", string);
                                                }
                                            }
                                            // Only error entries reach this direct call; the
                                            // success path already returned after starting the
                                            // write.
                                            updateUserDataCallback.invoke(logObj);
                                            return;
                                        }
                                        else { Intrinsics.throwUninitializedPropertyAccessException("uid"); throw null; }
                                    }
                                }
                                // Ends the flow when no user is stored, and also after the
                                // name-only error path, which has no return of its own.
                                return;
                            }
                            ProfileBinding binding4 = profileActivity3.binding;
                            if (binding4 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                            // setError shows the message on the field itself rather than in a
                            // toast, and the focus moves there first.
                            binding4.phoneNumberEditText.requestFocus();
                            ProfileBinding binding5 = profileActivity3.binding;
                            if (binding5 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                            binding5.phoneNumberEditText.setError(profileActivity3.getString(R.string.ProfileActivity_0002));
                            return;
                        }
                    } else {
                        ProfileBinding binding6 = profileActivity3.binding;
                        if (binding6 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        // A name without an inner space is flagged on the name field and stops the
                        // flow before the country code is checked.
                        binding6.profileActivityUsernameEditText.requestFocus();
                        ProfileBinding binding7 = profileActivity3.binding;
                        if (binding7 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        binding7.profileActivityUsernameEditText.setError(profileActivity3.getString(R.string.ProfileActivity_0003));
                        return;
                    }
                }
                else {
                    // A blank name is reported by toast and is checked before the space rule.
                    str3 = profileActivity3.getString(R.string.ProfileActivity_0001);
                    str4 = "getString(R.string.ProfileActivity_0001)";
                }

                // Kotlin not-null check on the getString result, with str4 as the label in its
                // failure message.
                Intrinsics.checkNotNullExpressionValue(str3, str4);
                // Input vacio ⚠️
                Toast makeText = Toast.makeText(profileActivity3, str3, Toast.LENGTH_LONG);
                // Centered with zero offsets; the blank-name and blank-country-code errors share
                // this toast.
                makeText.setGravity(Gravity.CENTER, 0, 0);
                makeText.show();
                return;

            // Cerrar sesión.
            case 3:
                ProfileActivity profileActivity5 = this.profile;
                int i6 = ProfileActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(profileActivity5, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setAlpha(0.2f);
                ViewPropertyAnimator animate5 = view.animate();
                animate5.setDuration(500L).alpha(1.0f);
                animate5.setStartDelay(150);
                animate5.start();

                // Sign-out needs confirmation: "Salir" hands off to ProfileDialogClickListener in
                // mode 1, while "Cancelar" has an empty handler, so the dialog simply closes.
                AlertDialog.Builder builder = new AlertDialog.Builder(profileActivity5);
                builder.setTitle("¿Quieres cerrar sesión?");
                builder.setMessage("");
                builder.setPositiveButton("Salir", new ProfileDialogClickListener(profileActivity5, 1));
                builder.setNegativeButton("Cancelar", (dialog, which) -> {
                });
                builder.show();
                return;

            // Borrado la cuenta.
            default:
                // Any action other than 0 to 3 lands here.
                ProfileActivity profileActivity6 = this.profile;
                int i7 = ProfileActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(profileActivity6, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setAlpha(0.2f);
                ViewPropertyAnimator animate6 = view.animate();
                animate6.setDuration(500L).alpha(1.0f);
                animate6.setStartDelay(150);
                animate6.start();

                // Deletion starts only from the confirm button, handled by
                // ProfilePenaltyCheckHandler; the cancel label comes from the atras string
                // resource.
                AppUtils.showAlertDialog(profileActivity6, "🚨", "¿Seguro que quieres borrar la cuenta?", "Borrar \ud83d\uddd1", profileActivity6.getString(R.string.atras), Boolean.TRUE, new ProfilePenaltyCheckHandler(profileActivity6));
                return;
        }

    }
}
