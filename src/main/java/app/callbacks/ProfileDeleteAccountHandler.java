/*
 * Account-deletion step that runs after the profile screen has read the user's penalties. An
 * Integer 0 in the ResultLog's data lets deletion continue, any other Integer shows a penalties
 * error, and non-Integer data only hides the loading dialog. Deletion continues only for a stored
 * user whose single role is user. Email/password accounts are asked for their password in a
 * dialog. Other accounts are signed out of Google and sent through sign-in again via the
 * activity's googleSignInLauncher. Users with any other set of roles see an informational alert
 * instead.
 */
package app.callbacks;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.appointments.AppUtils;
import app.appointments.ProgressUtils;
import app.booking.ResultLog;
import app.booking.User;
import app.booking.UserRole;
import app.prefs.UserSharedPreferences;
import com.lantarel.CitasClient.activitys.ProfileActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.text.InputType;


public final class ProfileDeleteAccountHandler extends Lambda implements Function1 {
    public final ProfileActivity profileActivity;

    @Override
    public final Object invoke(Object p0) {
        // The cast throws if the argument is not a ResultLog.
        ResultLog milestoneO = (ResultLog) p0;
        Intrinsics.checkNotNullParameter(milestoneO, "milestoneO");

                Object data = milestoneO.data;
                // Any non-Integer data, null included, leaves number null and leads to the final
                // else branch.
                Number number = data instanceof Integer ? (Integer) data : null;

        if (number != null) {
                    if (number.intValue() == 0) {
                            ProfileActivity profileActivity = this.profileActivity;
                            int i = ProfileActivity.DEFAULT_FLAG;
                            // Read from the shared preferences; with no stored user, nothing below
                            // runs.
                            User user = UserSharedPreferences.getUser();
                            if (user != null) {
                                // True only for exactly one role equal to user: roles {user}
                                // passes, while {user, admin} or an empty set fails.
                                boolean onlyUserRole = user.roles.contains(UserRole.user) && user.roles.size() == 1;
                                if (onlyUserRole) {
                                    FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
                                    Iterable<? extends UserInfo> providers = currentUser != null ? currentUser.getProviderData() : null;
                                    boolean hasPasswordProvider = false;
                                    if (providers != null) {
                                        // Every linked sign-in provider is checked; the id
                                        // "password" marks an email/password account, so an
                                        // account linked only to Google leaves the flag false.
                                        for (UserInfo provider : providers) {
                                            if (Intrinsics.areEqual(provider.getProviderId(), "password")) {
                                                hasPasswordProvider = true;
                                            }
                                        }
                                    }

                                    if (hasPasswordProvider) {
                                            // The loading dialog is hidden before the password
                                            // prompt is built so it does not cover the prompt.
                                            profileActivity.getLoadingDialogView().hide();
                                            FirebaseUser currentUser2 = FirebaseAuth.getInstance().getCurrentUser();
                                            // With no signed-in user or no email, no prompt is
                                            // shown.
                                            if (currentUser2 != null && currentUser2.getEmail() != null) {
                                                      String email = currentUser2.getEmail();
                                                      AlertDialog.Builder builder = new AlertDialog.Builder(profileActivity);
                                                      EditText editText = new EditText(profileActivity);
                                                      editText.setHint("Contraseña");
                                                      // Combining the text class with the password
                                                      // variation masks the typed characters.
                                                      editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                                      String str = "Para borrar la cuenta introduzca la contraseña con la que registró el correo" + '\n' + "✉️ " + email;
                                                      builder.setMessage(str);
                                                      builder.setTitle("");
                                                      builder.setView(editText);
                                                      // Borrar hands the field, the email and the user to
                                                      // DeleteAccountClickListener; Cancelar goes to
                                                      // ProfileZoneClickListener with type 1.
                                                      builder.setPositiveButton("Borrar", new DeleteAccountClickListener(editText, profileActivity, email, currentUser2));
                                                      builder.setNegativeButton("Cancelar", new ProfileZoneClickListener(profileActivity, 1));
                                                      builder.show();
                                                }
                                        } else {
                                                // The web client id is put into the sign-in options,
                                                // which ask for an ID token and the e-mail.
                                                String string = profileActivity.getString(com.lantarel.CitasClient.R.string.default_web_client_id);
                                                GoogleSignInOptions other = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                                        .requestIdToken(string)
                                                        .requestEmail()
                                                        .build();
                                                GoogleSignInClient client = GoogleSignIn.getClient(profileActivity, other);
                                                // Signing out first clears the cached Google
                                                // account, so the sign-in intent asks the user to
                                                // choose an account again instead of reusing the
                                                // last one.
                                                client.signOut();
                                                // The sign-in result is delivered to the activity's
                                                // googleSignInLauncher callback.
                                                profileActivity.googleSignInLauncher.launch(client.getSignInIntent());
                                            }
                                    } else {
                                            profileActivity.getLoadingDialogView().hide();
                                            String message = profileActivity.getString(com.lantarel.CitasClient.R.string.ProfileActivity_0005);
                                            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.ProfileActivity_0005)");
                                            // Reached when the stored roles are anything other
                                            // than the single user role; the alert's button is
                                            // handled by a no-op consumer.
                                            AppUtils.showAlertDialog(profileActivity, "", message, "👍", null, Boolean.TRUE, agenda.NoOpIntConsumer.INSTANCE);
                                        }
                            }
                    }
                    else {
                        // Any non-zero Integer, for example 2, lands here: deletion is blocked and
                        // the user is told to get in touch.
                        profileActivity.getLoadingDialogView().hide();
                        ProfileActivity profileActivity2 = profileActivity;
                        ProgressUtils.showError(profileActivity2, "🤖 Hemos detectado sanciones activas", "Al tener sanciones en alguna barbería no podrás borrar la cuenta con este botón, para poder borrar la cuenta contacta con nosotros.");
                    }
                }
        else {
                // Path for non-Integer data; the only action is hiding the loading dialog.
                profileActivity.getLoadingDialogView().hide();
            }

                return Unit.INSTANCE;
            }

    public ProfileDeleteAccountHandler(ProfileActivity profileActivity) {
        super(1);
        this.profileActivity = profileActivity;
    }
}
