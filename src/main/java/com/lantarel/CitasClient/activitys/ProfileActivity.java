/*
 * Shows the signed-in user's profile and lets them edit it, sign out or delete their data.
 * onCreate binds every required view by id and fills the form from the cached user in preferences
 * and from the Firebase Auth account. Each control is wired to a listener object built with this
 * activity, and those objects call back into its public state and methods. Two result launchers,
 * registered in the constructor, receive phone-verification results, which refresh the form, and
 * Google sign-in results, which re-authenticate only when the Google email matches the current
 * account. deleteAllAppointments chains two database deletions through a milestone callback, and
 * signOutAndGoToLogin removes listeners and stored preferences before it opens the login screen.
 */
package com.lantarel.CitasClient.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.preference.PreferenceManager;
import views.ViewBinder;

import com.lantarel.CitasClient.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import app.firebase.ClientsDeleteListener;
import app.firebase.DeleteAppointmentsListener;
import app.firebase.FirestoreUtil;

import app.ui.ProfileBinding;

import app.booking.AuthProvider;
import app.booking.LogEntry;
import app.booking.User;
import app.booking.UserAppointmentFetcher;

import app.appointments.AppUtils;
import app.appointments.LoadingDialogView;
import app.appointments.ReservationNotifications;
import app.appointments.ReservationNotificationsManager;

import app.callbacks.ProfileBackPressedCallback;
import app.callbacks.ProfileCheckedChangeListener;
import app.callbacks.ProfileClickListener;
import app.callbacks.ProfileClickListener2;
import app.callbacks.ProfileLongClickListener;
import app.callbacks.ProfileMilestoneHandler;
import app.callbacks.ProfileTaskListener;

import app.prefs.SharedPreferencesManager;
import app.prefs.UserSharedPreferences;

import app.reservations.ResourceText;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import agenda.NoOpIntConsumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Every field is public, and the listener, callback and milestone objects built from this activity
 * read and drive them, so the fields form state shared with those classes.
 */
public final class ProfileActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate. loadUserData reads the current user's email through it, so it must be
     * set before the form is filled.
     */
    public FirebaseAuth firebaseAuth;
    public String uid; // UID del usuario actual
    /**
     * Stays null until onCreate has found every required view. loadUserData and both result
     * callbacks dereference it, so they can only run after onCreate completes.
     */
    public ProfileBinding binding;
    /**
     * Created in onCreate. It is hidden when phone verification is cancelled and when a deletion
     * step reports a failure code.
     */
    public LoadingDialogView loadingDialogView;
    /**
     * Read from the launching intent's extras. Both stay false when the intent carries no extras
     * or lacks the key.
     */
    public boolean reloadHairdresserAppointments, reloadMultipleAppointments;
    /**
     * Set only when preferences hold a cached user. It keeps the value read by the most recent
     * loadUserData call.
     */
    public User cachedUserData;

    /**
     * Used as the log tag for deletion milestones and the Google sign-in flow, and passed to
     * FirestoreUtil.reportError as the source of failures.
     */
    public final String logTag = "ProfileActivity";

    public static final int DEFAULT_FLAG = 0;

    /**
     * Final, and assigned in the constructor, because AndroidX requires result launchers to be
     * registered before the activity is created.
     */
    public final ActivityResultLauncher<Intent> phoneVerificationLauncher;
    public final ActivityResultLauncher<Intent> googleSignInLauncher;

    /**
     * Lets the nested callback classes reach the dialog, for example to hide it when a deletion
     * step fails.
     */
    public final LoadingDialogView getLoadingDialogView() {
        return this.loadingDialogView;
    }

    /**
     * Checks the required views in a fixed order, and the first one missing aborts creation with
     * an exception that names it. Once all are found, it builds the binding, shows the content,
     * reads the user id and intent flags, reveals the sign-in method badges, fills the form and
     * attaches every listener.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent so the layout's own root is returned. That root is later cast to
        // ConstraintLayout and passed to setContentView.
        View view = this.getLayoutInflater().inflate(R.layout.activity_profile, null, false);
        // Each lookup records its id so a missing view can be reported below
        int missingId = R.id.backButton;
        // A null result counts as a missing view. Control then skips the remaining nested blocks
        // and reaches the throw at the end, with missingId still holding this lookup's id.
        ImageButton backButton = (ImageButton) ViewBinder.findChildViewById(view, R.id.backButton);
        if (backButton != null) {
            missingId = R.id.changeZoneSelectedButton;
            Button changeZoneSelectedButton = (Button) ViewBinder.findChildViewById(view, R.id.changeZoneSelectedButton);
            if (changeZoneSelectedButton != null) {
                missingId = R.id.countryCodeTextView;
                TextView countryCodeTextView = (TextView) ViewBinder.findChildViewById(view, R.id.countryCodeTextView);
                if (countryCodeTextView != null) {
                    missingId = R.id.deleteAcountSwitch;
                    Switch deleteAcountSwitch = (Switch) ViewBinder.findChildViewById(view, R.id.deleteAcountSwitch);
                    if (deleteAcountSwitch != null) {
                        missingId = R.id.deleteUserButton;
                        Button deleteUserButton = (Button) ViewBinder.findChildViewById(view, R.id.deleteUserButton);
                        if (deleteUserButton != null) {
                            missingId = R.id.emailTextView;
                            TextView emailTextView = (TextView) ViewBinder.findChildViewById(view, R.id.emailTextView);
                            if (emailTextView != null) {
                                missingId = R.id.google_signup_ImageView;
                                ImageView googleSignupImageView = (ImageView) ViewBinder.findChildViewById(view, R.id.google_signup_ImageView);
                                if (googleSignupImageView != null) {
                                    missingId = R.id.informationAppTextView;
                                    TextView informationAppTextView = (TextView) ViewBinder.findChildViewById(view, R.id.informationAppTextView);
                                    if (informationAppTextView != null) {
                                        missingId = R.id.informationLibreriasTextView;
                                        TextView informationLibreriasTextView = (TextView) ViewBinder.findChildViewById(view,
                                                R.id.informationLibreriasTextView);
                                        if (informationLibreriasTextView != null) {
                                            missingId = R.id.password_signup_ImageView;
                                            ImageView passwordSignupImageView = (ImageView) ViewBinder.findChildViewById(view,
                                                    R.id.password_signup_ImageView);
                                            if (passwordSignupImageView != null) {
                                                missingId = R.id.phoneNumberEditText;
                                                EditText phoneNumberEditText = (EditText) ViewBinder.findChildViewById(view,
                                                        R.id.phoneNumberEditText);
                                                if (phoneNumberEditText != null) {
                                                    missingId = R.id.phoneVerificationImageView;
                                                    ImageView phoneVerificationImageView = (ImageView) ViewBinder.findChildViewById(view,
                                                            R.id.phoneVerificationImageView);
                                                    if (phoneVerificationImageView != null) {
                                                        missingId = R.id.profileActivityUsernameEditText;
                                                        EditText usernameEditText = (EditText) ViewBinder.findChildViewById(view,
                                                                R.id.profileActivityUsernameEditText);
                                                        if (usernameEditText != null) {
                                                            missingId = R.id.resetPasswordButton;
                                                            Button resetPasswordButton = (Button) ViewBinder.findChildViewById(view,
                                                                    R.id.resetPasswordButton);
                                                            if (resetPasswordButton != null) {
                                                                missingId = R.id.saveUserDataButton;
                                                                Button saveUserDataButton = (Button) ViewBinder.findChildViewById(view,
                                                                        R.id.saveUserDataButton);
                                                                if (saveUserDataButton != null) {
                                                                    missingId = R.id.signOutButton;
                                                                    Button signOutButton = (Button) ViewBinder.findChildViewById(view,
                                                                            R.id.signOutButton);
                                                                    if (signOutButton != null) {
                                                                        missingId = R.id.uidLinearLayout;
                                                                        LinearLayout uidLinearLayout = (LinearLayout) ViewBinder.findChildViewById(view,
                                                                                R.id.uidLinearLayout);
                                                                        if (uidLinearLayout != null) {
                                                                            missingId = R.id.uidTextView;
                                                                            TextView uidTextView = (TextView) ViewBinder.findChildViewById(view,
                                                                                    R.id.uidTextView);
                                                                            if (uidTextView != null) {
                                                                                // Assumes the layout's root element is a
                                                                                // ConstraintLayout. Any other root type makes this
                                                                                // cast throw ClassCastException.
                                                                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                                                // The arguments are positional, so their order must
                                                                                // match the ProfileBinding constructor exactly, or
                                                                                // views end up under the wrong fields.
                                                                                this.binding = new ProfileBinding(rootLayout, backButton,
                                                                                        changeZoneSelectedButton, countryCodeTextView,
                                                                                        deleteAcountSwitch, deleteUserButton, emailTextView,
                                                                                        googleSignupImageView, informationAppTextView,
                                                                                        informationLibreriasTextView, passwordSignupImageView,
                                                                                        phoneNumberEditText, phoneVerificationImageView,
                                                                                        usernameEditText, resetPasswordButton,
                                                                                        saveUserDataButton, signOutButton, uidLinearLayout,
                                                                                        uidTextView);
                                                                                // Shows the bound root only after the binding
                                                                                // exists, so everything below can reach views
                                                                                // through binding.
                                                                                this.setContentView(rootLayout);
                                                                                AppUtils.hideActionBar(this);

                                                                                // StringsKt.capitalize uppercases only the first
                                                                                // character, so the suffix shown is "Release".
                                                                                String versionData = "V 1.0.65  C 69  " + StringsKt.capitalize("release");

                                                                                this.binding.informationAppTextView.setText(versionData);

                                                                                this.loadingDialogView = new LoadingDialogView(this);

                                                                                FirebaseAuth auth = FirebaseAuth.getInstance();
                                                                                this.firebaseAuth = auth;
                                                                                FirebaseUser user = this.firebaseAuth.getCurrentUser();
                                                                                // The uid is captured once here. Later methods read
                                                                                // this copy rather than querying Firebase again.
                                                                                this.uid = String.valueOf(user != null ? user.getUid() : null);

                                                                                Bundle extras = this.getIntent().getExtras();
                                                                                // Bundle.getBoolean returns false for a missing key,
                                                                                // so an intent without these extras leaves both
                                                                                // reload flags false.
                                                                                this.reloadHairdresserAppointments = extras != null ? extras.getBoolean("flagReloadDataPeluqueroCitaActivity") : false;
                                                                                this.reloadMultipleAppointments = extras != null ? extras.getBoolean("flagReloadDataMultipleAppointmentActivity") : false;

                                                                                AuthProvider google = AuthProvider.google;
                                                                                AuthProvider password = AuthProvider.password;
                                                                                // Collects the sign-in methods linked to the
                                                                                // Firebase account. Only password and Google are
                                                                                // recognised.
                                                                                List<AuthProvider> providerList = new ArrayList<>();
                                                                                FirebaseUser currentAuthUser = FirebaseAuth.getInstance().getCurrentUser();
                                                                                if (currentAuthUser != null) {
                                                                                    List<? extends UserInfo> userInfoList = currentAuthUser.getProviderData();
                                                                                    if (userInfoList != null) {
                                                                                        Iterator<? extends UserInfo> providerIterator = userInfoList.iterator();
                                                                                        // Maps each provider id: "password" becomes the
                                                                                        // password provider, "google.com" becomes Google,
                                                                                        // and any other id, such as Firebase's own entry, is
                                                                                        // skipped by continue. For example, provider data of
                                                                                        // firebase and google.com yields a list holding only
                                                                                        // google, so only the Google badge appears.
                                                                                        while (providerIterator.hasNext()) {
                                                                                            UserInfo providerInfo = providerIterator.next();
                                                                                            String providerId = providerInfo.getProviderId();
                                                                                            AuthProvider provider;
                                                                                            if ("password".equals(providerId)) {
                                                                                                provider = password;
                                                                                            } else {
                                                                                                if (!"google.com".equals(providerId)) {
                                                                                                    continue;
                                                                                                }

                                                                                                provider = google;
                                                                                            }

                                                                                            providerList.add(provider);
                                                                                        }
                                                                                    }
                                                                                }

                                                                                Log.d("\ud83d\udda4", String.valueOf(providerList));

                                                                                // The badges are only ever made visible here, never
                                                                                // hidden, so their starting visibility comes from
                                                                                // the layout. An account with both methods shows
                                                                                // both badges.
                                                                                if (providerList.contains(password)) {
                                                                                    this.binding.passwordSignupImageView.setVisibility(View.VISIBLE);
                                                                                }
                                                                                if (providerList.contains(google)) {
                                                                                    this.binding.googleSignupImageView.setVisibility(View.VISIBLE);
                                                                                }

                                                                                // Runs after binding and firebaseAuth are assigned,
                                                                                // because loadUserData writes into the bound views
                                                                                // and reads the email through firebaseAuth.
                                                                                this.loadUserData();

                                                                                // The integer passed to each shared listener class
                                                                                // picks the action for that view. The numbers repeat
                                                                                // between ProfileClickListener and
                                                                                // ProfileClickListener2, so an action is identified
                                                                                // by the class and its number together.
                                                                                this.binding.backButton.setOnClickListener(new ProfileClickListener(this, 0));
                                                                                this.binding.emailTextView.setOnLongClickListener(new ProfileLongClickListener(this));
                                                                                this.binding.countryCodeTextView.setOnClickListener(new ProfileClickListener2(this, 1));
                                                                                this.binding.phoneNumberEditText.setOnClickListener(new ProfileClickListener(this, 1));
                                                                                this.binding.saveUserDataButton.setOnClickListener(new ProfileClickListener2(this, 2));
                                                                                this.binding.resetPasswordButton.setOnClickListener(new ProfileClickListener(this, 2));
                                                                                this.binding.signOutButton.setOnClickListener(new ProfileClickListener2(this, 3));
                                                                                this.binding.changeZoneSelectedButton.setOnClickListener(new ProfileClickListener(this, 3));
                                                                                this.binding.deleteUserButton.setOnClickListener(new ProfileClickListener2(this, 4));
                                                                                this.binding.deleteAcountSwitch.setOnCheckedChangeListener(new ProfileCheckedChangeListener(this));
                                                                                this.binding.informationLibreriasTextView.setOnClickListener(new ProfileClickListener2(this, 0));
                                                                                ProfileBackPressedCallback backCallback = new ProfileBackPressedCallback(this);
                                                                                // Registered with this activity as lifecycle owner,
                                                                                // so the dispatcher drops the callback automatically
                                                                                // once the activity is destroyed.
                                                                                this.getOnBackPressedDispatcher().addCallback(this, backCallback);
                                                                                // The early return keeps a fully bound view from
                                                                                // reaching the exception below.
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the layout lacked the email
        // view, missingId would still equal R.id.emailTextView and the message would name that
        // resource.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Does nothing when no Firebase user is signed in or the uid is null. Otherwise it shows the
     * uid and fills the name, email and phone fields from the cached user, using hints for empty
     * values. It is called again after a successful phone verification to refresh the screen.
     */
    public final void loadUserData() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            String uid = user.getUid();
            if (uid != null) {
                this.binding.uidTextView.setText(uid);
                // The profile values come from the locally cached user, not from a database read,
                // so the screen shows whatever the cache last held.
                User userData = UserSharedPreferences.getUser();

                if (userData != null) {
                    this.cachedUserData = userData;
                    TextView emailView = this.binding.emailTextView;
                    FirebaseAuth auth = this.firebaseAuth;

                    FirebaseUser authUser = auth.getCurrentUser();
                    String email;
                    // Falls back to an empty string when there is no current user or the account
                    // has no email, so the view never receives null.
                    if (authUser == null || (email = authUser.getEmail()) == null) {
                        email = "";
                    }

                    emailView.setText(email);
                    // A cached user whose phone is null shows an empty code and number.
                    String displayName = StringsKt.trim(userData.username).toString();
                    // The trimmed values only decide between showing a hint and showing text. The
                    // username field is then set with the untrimmed original, so a name of "  Ana
                    // " is judged non-empty and displayed with its spaces.
                    String phoneCountryCode = userData.phone == null ? "" : StringsKt.trim(userData.phone.countryCode).toString();
                    String phoneNumber = userData.phone == null ? "" : StringsKt.trim(userData.phone.number).toString();

                    // setHint leaves any existing text untouched, so the hint is visible only
                    // while the field is empty.
                    if (displayName.length() == 0) {
                        this.binding.profileActivityUsernameEditText.setHint(this.getString(R.string.UD_0001));
                    } else {
                        this.binding.profileActivityUsernameEditText.setText(userData.username);
                    }

                    if (phoneCountryCode.length() == 0) {
                        this.binding.countryCodeTextView.setHint(this.getString(R.string.UD_0003));
                    } else {
                        this.binding.countryCodeTextView.setText(phoneCountryCode);
                    }

                    if (phoneNumber.length() == 0) {
                        this.binding.phoneNumberEditText.setHint(this.getString(R.string.UD_0002));
                    } else {
                        this.binding.phoneNumberEditText.setText(phoneNumber);
                    }

                    // A verified phone shows the check badge and stops the number field from
                    // taking focus by touch, so it cannot be typed into. Its click listener still
                    // receives taps.
                    if (userData.phone != null && userData.phone.verified) {
                        this.binding.phoneVerificationImageView.setVisibility(View.VISIBLE);
                        this.binding.phoneNumberEditText.setFocusableInTouchMode(false);
                    }

                    // If either the country code or the number is blank, the number field is
                    // overwritten with the trimmed phoneNumber property. For example, an empty
                    // code with number 600 still replaces 600 with whatever phoneNumber holds.
                    if (phoneCountryCode.length() == 0 || phoneNumber.length() == 0) {
                        String mobileNumber = StringsKt.trim(userData.phoneNumber).toString();
                        this.binding.phoneNumberEditText.setText(mobileNumber);
                    }

                } else {
                    // With no cached user, only the three hints are set. The email view and
                    // cachedUserData keep their previous values.
                    this.binding.profileActivityUsernameEditText.setHint(this.getString(R.string.UD_0001));
                    this.binding.countryCodeTextView.setHint(this.getString(R.string.UD_0003));
                    this.binding.phoneNumberEditText.setHint(this.getString(R.string.UD_0002));
                }

            }
        }
    }

    /**
     * Deletes the user's appointments from today onward, then the user's client nodes. Each step
     * reports a LogEntry to MilestoneHandler, whose result code decides whether to continue or to
     * stop and show an error.
     */
    public final void deleteAllAppointments() {
        String userId = this.uid;
        // Extends Kotlin's Lambda and implements Function1 so that Java code can supply a
        // (LogEntry) -> Unit callback. super(1) declares an arity of one.
        final class MilestoneHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object value) {
                LogEntry milestone = (LogEntry) value;
                Log.d(ProfileActivity.this.logTag, milestone.logText);
                int code = milestone.result;
                // Result codes 3, 4 and 6 stop the chain. Any other code moves on to the
                // client-node deletion, so this handler runs that second step each time it gets a
                // non-failure milestone.
                if (code != 3 && code != 4 && code != 6) {
                    ProfileActivity activity = ProfileActivity.this;
                    String hairdresserId = activity.uid;

                    ProfileMilestoneHandler milestoneHandler = new ProfileMilestoneHandler(activity);
                    // The uid is checked again, so a blank id never reaches the database path. The
                    // code-6 entry goes straight to ProfileMilestoneHandler without any database
                    // call.
                    if (AppUtils.isBlank(hairdresserId)) {
                        milestoneHandler.invoke(new LogEntry(6, null,
                                "\ud83d\udcc4 FirebaseDatabaseUtil deleteNodeClientsOfHairdresserAndClientOfAgenda:someParamEmpty \u274c alguno de los par\u00e1metros est\u00e1 vac\u00edo."));
                    } else {
                        // A single-value listener reads clientsOfHairdresser/<uid> once and is
                        // then removed. ClientsDeleteListener gets the id and the handler it
                        // reports its own milestones to.
                        FirebaseDatabase.getInstance().getReference("clientsOfHairdresser").child(hairdresserId).addListenerForSingleValueEvent(new ClientsDeleteListener(hairdresserId, milestoneHandler));
                    }
                } else {
                    // The loading dialog is hidden before the error toast appears, so the user is
                    // not left behind a spinner after a failure.
                    ProfileActivity.this.getLoadingDialogView().hide();
                    ProfileActivity activity = ProfileActivity.this;
                    String text = "Error, por favor contacta por Instagram con @appsupport o por correo a equipo@support.example gracias \ud83d\ude0a";
                    Toast toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                // Function1 must return a value, and Kotlin's Unit.INSTANCE stands for "no
                // result".
                return Unit.INSTANCE;
            }

            MilestoneHandler() {
                super(1);
            }
        }

        MilestoneHandler milestoneHandler = new MilestoneHandler();
        String userIdParam = userId;
        // A blank uid short-circuits the whole chain. The handler gets code 6 right away, which
        // falls into the error branch, hides the dialog and shows the toast.
        if (AppUtils.isBlank(userId)) {
            milestoneHandler.invoke(new LogEntry(6, null,
                    "\ud83d\udcc4 FirebaseDatabaseUtil deleteAllUserAppointmentsFromCurrentDayForward:someParamEmpty \u274c alguno de los par\u00e1metros est\u00e1 vac\u00edo."));
        } else {
            Date date = new Date();
            // Today's date, formatted with mode 1, becomes the startAt bound. Only appointments
            // whose "dia" value orders at or after it are read, and the same string is passed to
            // DeleteAppointmentsListener.
            String convertedDate = AppUtils.formatDate(date, 1);
            FirebaseDatabase.getInstance().getReference("citas").child(userIdParam).orderByChild("dia").startAt(convertedDate).addListenerForSingleValueEvent(new DeleteAppointmentsListener(userIdParam, convertedDate, milestoneHandler));
        }
    }

    /**
     * Registers both launchers during construction, before the activity starts. AndroidX rejects
     * registration once the lifecycle has reached STARTED.
     */
    public ProfileActivity() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();

        this.phoneVerificationLauncher = this.registerForActivityResult(contract, new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult activityResult) {

                // A result code of 0, which is RESULT_CANCELED, only hides the loading dialog. No
                // data is read.
                if (activityResult.getResultCode() == 0) {
                    ProfileActivity.this.getLoadingDialogView().hide();
                }
                // On success both extras are read independently, so one result can refresh the
                // verified state and also set a country code.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    // Handle phone number verification result
                    Intent data = activityResult.getData();
                    // isVerified is null only when the result has no data intent. getBooleanExtra
                    // defaults to false, so a missing flag never triggers a refresh.
                    Boolean isVerified = data != null ? data.getBooleanExtra("verifiedPhoneNumber", false) : null;
                    if (isVerified != null) {
                        ProfileActivity activity = ProfileActivity.this;
                        if (isVerified) {
                            int flag = DEFAULT_FLAG;
                            // loadUserData rebuilds the form from the cached user and the Firebase
                            // account, which updates the verified badge and the lock on the number
                            // field.
                            activity.loadUserData();
                        }
                    }

                    // Handle country code
                    Intent data2 = activityResult.getData();
                    // The returned country code is shown directly without being written to the
                    // cached user.
                    String countryCode = data2 != null ? data2.getStringExtra("country_code") : null;
                    if (countryCode != null) {
                        ProfileActivity.this.binding.countryCodeTextView.setText(countryCode);
                    }
                }
            }
        });

        ActivityResultContracts.StartActivityForResult signInContract = new ActivityResultContracts.StartActivityForResult();
        // Handles the Google account picker's result. It re-authenticates only when the chosen
        // account's email matches the signed-in Firebase user's email.
        this.googleSignInLauncher = this.registerForActivityResult(signInContract, new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult activityResult) {
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    // getResult(ApiException.class) below throws ApiException when sign-in failed,
                    // which sends control to the catch block.
                    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(activityResult.getData());

                    try {
                        GoogleSignInAccount account = task.getResult(ApiException.class);
                        if (account != null) {
                            String email = account.getEmail();
                            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();

                            // Objects.equals treats two null emails as equal. Two different emails
                            // lead to the alert asking the user to pick the same account.
                            if (Objects.equals(email, currentUser != null ? currentUser.getEmail() : null)) {
                                Log.d(logTag, "firebaseAuthWithGoogle:" + account.getId());
                                String idToken = account.getIdToken();
                                // Builds a Firebase credential from the Google ID token alone,
                                // with no access token passed.
                                AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);

                                reauthenticateWithGoogle(ProfileActivity.this, credential);
                            } else {
                                AppUtils.showAlertDialog(
                                        ProfileActivity.this,
                                        "",
                                        "Por favor, inicia sesi\u00f3n con la misma cuenta de Google actualmente en uso.",
                                        "Ok",
                                        null,
                                        Boolean.TRUE,
                                        NoOpIntConsumer.INSTANCE
                                );
                            }
                        }

                    } catch (ApiException e) {

                        // A failure is logged, shown to the user as a toast, and sent to
                        // FirestoreUtil.reportError with the uid, the log tag and
                        // "onActivityResult" as its location.
                        Log.w(logTag, "Google sign in failed", e);
                        ProfileActivity activity = ProfileActivity.this;
                        String text = "Error al iniciar sesi\u00f3n: " + e.getLocalizedMessage();
                        Toast toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                        ProfileActivity reportingActivity = ProfileActivity.this;
                        String userId = reportingActivity.uid;
                        String pathDescription = "onActivityResult";
                        String message = "Error " + e.getLocalizedMessage();
                        FirestoreUtil.reportError(userId, reportingActivity.logTag, pathDescription, message);
                    }
                } else if (activityResult.getResultCode() == Activity.RESULT_CANCELED) {
                    // User cancelled the sign in flow
                    Log.d(logTag, "Google sign in was cancelled");
                    // Result codes other than OK and CANCELED fall through both branches and are
                    // ignored.
                    ProfileActivity activity = ProfileActivity.this;
                    String text = "Inicio de sesi\u00f3n cancelado";
                    Toast toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
    }

    /**
     * Re-authenticates the current Firebase user with the Google credential. It does nothing
     * unless there is a signed-in user with a uid and a last signed-in Google account on the
     * device.
     */
    public static final void reauthenticateWithGoogle(ProfileActivity activity, AuthCredential credential) {
        // Calling getClass() dereferences activity, so a null argument fails immediately with
        // NullPointerException.
        activity.getClass();

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {

            FirebaseUser cUser = FirebaseAuth.getInstance().getCurrentUser();
            if (cUser != null) {
                String userId = cUser.getUid();
                if (userId != null) {

                    GoogleSignInAccount lastAccount = GoogleSignIn.getLastSignedInAccount(activity);

                    // reauthenticate completes asynchronously. ProfileTaskListener, given the
                    // activity, uid and mode 0, handles the outcome once the task finishes.
                    if (lastAccount != null) {
                        // Reautenticar el usuario
                        user.reauthenticate(credential)
                                .addOnCompleteListener(new ProfileTaskListener(activity, userId, 0));
                    }
                }
            }
        }
    }

    /**
     * Signs out of Firebase and detaches the reservation listeners. It then clears the zone
     * choice, the fast-start keys and the cached user, and opens the login screen in a fresh task.
     */
    public static final void signOutAndGoToLogin(ProfileActivity activity) {
        // Cerrar sesión del usuario autenticado en la aplicación
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.signOut();

        // Eliminar los listener al cerrar sesión
        ReservationNotificationsManager reservationNotificationsManager = ReservationNotifications.manager;
        // The notifications manager may never have been created, hence the null check. Its
        // database listener is removed from the reference it was attached to.
        if (reservationNotificationsManager != null) {
            reservationNotificationsManager.databaseReference.removeEventListener(reservationNotificationsManager.listener);
        }

        UserAppointmentFetcher userReservationsManager = ResourceText.observer;
        if (userReservationsManager != null) {
            Query databaseReference = ResourceText.databaseReference;
            databaseReference.removeEventListener(userReservationsManager);
            // Setting the observer to null makes the null check above skip removal on a later
            // sign-out.
            ResourceText.observer = null;
            Log.d("UserReservationsManager", "UserReservationsManager removeListener() -> Observer eliminado");
        }

        // Borrar datos de SharedPreferences
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // apply writes asynchronously, so the removal takes effect in memory at once and reaches
        // disk later.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("zoneSelected");
        editor.apply();

        // Mode 0 is Context.MODE_PRIVATE. The three fast-start keys are removed together in one
        // apply.
        SharedPreferences fastStartPreferences = activity.getSharedPreferences("HAIRDRESSER_FAST_START", 0);
        SharedPreferences.Editor fastStartEditor = fastStartPreferences.edit();
        fastStartEditor.remove("barber_shop_id");
        fastStartEditor.remove("hairdresser_uid");
        fastStartEditor.remove("KEY_FAST_START_TYPE");
        fastStartEditor.apply();

        // Borrar datos de UserSharedPreferences
        UserSharedPreferences.setUser(null);
        SharedPreferencesManager sharedPreferencesManager = UserSharedPreferences.sharedPreferencesManager;
        // Removes the stored user entry directly through the manager's preferences under its key,
        // after clearing the user held by UserSharedPreferences.
        sharedPreferencesManager.preferences.edit().remove(sharedPreferencesManager.key).apply();

        // Volver al 'LoginActivity'
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back on the login
        // screen cannot return to this profile.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(17432576, 17432577);
        // finish() ends this activity explicitly after the transition is set.
        activity.finish();
    }
}
