/*
 * Runs the sign-in screen. It inflates the login layout and checks that every required view is
 * present before binding it. It then starts a one-time read of a sign-in provider visibility
 * setting from Firebase Realtime Database and attaches click handlers to the form. Two
 * activity-result launchers are registered when the activity is constructed. When the sign-up
 * result has accepted terms and the provider extra google.com, the first launcher shows the
 * loading dialog and starts Google sign-in through the second. The second turns the Google account
 * into a Firebase credential. Both callbacks use the loadingDialog field, which onCreate fills in.
 */
package com.lantarel.CitasClient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import views.ViewBinder;

import com.lantarel.CitasClient.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.FirebaseDatabase;

import app.appointments.AppUtils;
import app.appointments.LoadingDialogView;
import app.appointments.ProgressUtils;
import app.booking.AuthProvider;
import app.ui.FormViews;
import app.firebase.SignInProvidersListener;
import app.callbacks.MilestoneResultCallback;
import app.callbacks.LoginClickHandler;
import app.callbacks.LoginClickListener;
import app.callbacks.TaskCompleteHandler;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.text.InputType;

public final class LoginActivity extends AppCompatActivity {
    public final String tag;
    /**
     * Set in onCreate from FirebaseAuth.getInstance(). The Google result path calls
     * FirebaseAuth.getInstance() directly instead of using this field.
     */
    public FirebaseAuth auth;
    public LoadingDialogView loadingDialog;
    /**
     * Holds the FormViews built in onCreate and stays null until that binding succeeds.
     */
    public FormViews binding;

    /**
     * Both launchers are final and assigned in the constructor because AndroidX requires
     * registerForActivityResult to be called before the activity reaches STARTED. Registering
     * later throws.
     */
    public final ActivityResultLauncher<Intent> signUpLauncher;
    public final ActivityResultLauncher<Intent> googleSignInLauncher;

    public static final int DEFAULT_FLAG = 0;

    public LoginActivity() {
        tag="LoginActivity";
        ActivityResultContracts.StartActivityForResult signUpContract = new ActivityResultContracts.StartActivityForResult();
        // Any result that is not RESULT_OK is ignored, and so is a result without isAceptedterms
        // set to true.
        signUpLauncher = registerForActivityResult(signUpContract, new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult activityResult) {
                if (activityResult.getResultCode() == RESULT_OK) {
                    Intent data=activityResult.getData();if (data != null && data.getBooleanExtra("isAceptedterms", false)) {
                        String provider=null;
                        if (data != null) {
                            provider=data.getStringExtra("registroMediante");
                        }
                        // A missing provider extra is compared as an empty string, so it takes the
                        // else branch and opens SignUpActivity.
                        if (Intrinsics.areEqual(provider==null?"":provider,"google.com")) {
                            LoadingDialogView loadingDialogView=loadingDialog;
                            loadingDialogView.show();
                            // The web client id from resources asks Google for an id token that
                            // Firebase accepts, together with the e-mail.
                            GoogleSignInOptions opciones = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                    .requestIdToken(LoginActivity.this.getString(R.string.default_web_client_id))
                                    .requestEmail()
                                    .build();
                            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(LoginActivity.this, opciones);
                            // Clears the client's cached Google account before the sign-in intent
                            // is launched. The task this call returns is not awaited.
                            mGoogleSignInClient.signOut();
                            LoginActivity.this.googleSignInLauncher.launch(mGoogleSignInClient.getSignInIntent());
                        } else {
                            Intent intent = new Intent(LoginActivity.this, SignUpActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        ActivityResultContracts.StartActivityForResult googleContract=new ActivityResultContracts.StartActivityForResult();
        // RESULT_OK is exchanged for a Firebase credential and RESULT_CANCELED only hides the
        // dialog. Any other result code leaves the dialog shown.
        googleSignInLauncher=registerForActivityResult(googleContract, new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult activityResult) {
                int resultCode=activityResult.getResultCode();if (resultCode==RESULT_OK){ // -1
                    Intent data=activityResult.getData();
                    Task<GoogleSignInAccount> task= GoogleSignIn.getSignedInAccountFromIntent(data);

                    try{
                        // getResult throws ApiException when the intent carries a failed sign-in,
                        // which sends control to the catch block with the dialog still to be
                        // hidden.
                        GoogleSignInAccount account=task.getResult(ApiException.class);
                        Log.d(tag,"firebaseAuthWithGoogle:"+account.getId());
                        // Only the id token requested through the sign-in options is passed; the
                        // access token argument is null.
                        AuthCredential authCredential=GoogleAuthProvider.getCredential(account.getIdToken(),null);

                        LoginActivity loginActivity=LoginActivity.this;
                        AuthProvider google=AuthProvider.google;

                        // Passing the activity as the first argument ties the completion listener
                        // to its lifecycle, so the listener is removed when the activity stops.
                        FirebaseAuth.getInstance().signInWithCredential(authCredential).addOnCompleteListener(loginActivity, new TaskCompleteHandler(1, google, loginActivity));
                    }catch (ApiException e){
                        Log.w(tag,"Google sign in failed",e);
                        loadingDialog.hide();
                        int statusCode=e.getStatusCode();
                        // A cancellation by the user is only logged and hides the dialog. Every
                        // other status code also reports the error through
                        // ProgressUtils.handleSignInError.
                        if (statusCode!= GoogleSignInStatusCodes.SIGN_IN_CANCELLED){
                            ProgressUtils.handleSignInError(LoginActivity.this,true);
                        }
                    }
                } else if (resultCode==0){ // 0
                    loadingDialog.hide();
                }
            }
        });
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FormViews formViews = null;
        View v = getLayoutInflater().inflate(R.layout.activity_login, null,false);

        // missingId always names the view about to be looked up, so when a lookup returns null the
        // nested ifs stop and missingId still names that view. For example, if loginButton is
        // absent, missingId stays R.id.loginButton and formViews stays null.
        int missingId = R.id.emailEditText;
        TextInputEditText emailEditText = (TextInputEditText) ViewBinder.findChildViewById(v, R.id.emailEditText);
        if (emailEditText != null) {
            missingId = R.id.emailTextInputLayout;
            TextInputLayout emailTextInputLayout = (TextInputLayout) ViewBinder.findChildViewById(v, R.id.emailTextInputLayout);
            if (emailTextInputLayout != null) {
                missingId = R.id.google_signup_LinearLayout;
                LinearLayout formheader = (LinearLayout) ViewBinder.findChildViewById(v, R.id.google_signup_LinearLayout);
                if (formheader != null) {
                    // imageView is the one lookup whose id is assigned afterwards, in the else
                    // branch, which has the same effect as for the other views.
                    ImageView image = (ImageView) ViewBinder.findChildViewById(v, R.id.imageView);
                    if (image != null) {
                        missingId = R.id.informationAppTextView;
                        TextView informationAppTextView = (TextView) ViewBinder.findChildViewById(v, R.id.informationAppTextView);
                        if (informationAppTextView != null) {
                            missingId = R.id.loginButton;
                            Button loginButton = (Button) ViewBinder.findChildViewById(v, R.id.loginButton);
                            if (loginButton != null) {
                                missingId = R.id.passwordEditText;
                                TextInputEditText passwordEditText = (TextInputEditText) ViewBinder.findChildViewById(v, R.id.passwordEditText);
                                if (passwordEditText != null) {
                                    missingId = R.id.password_signup_LinearLayout;
                                    LinearLayout formfooter = (LinearLayout) ViewBinder.findChildViewById(v, R.id.password_signup_LinearLayout);
                                    if (formfooter != null) {
                                        missingId = R.id.passwordTextInputLayout;
                                        TextInputLayout passwordTextInputLayout = (TextInputLayout) ViewBinder.findChildViewById(v, R.id.passwordTextInputLayout);
                                        if (passwordTextInputLayout != null) {
                                            missingId = R.id.recuperarPassTextView;
                                            TextView recuperarPassTextView = (TextView) ViewBinder.findChildViewById(v, R.id.recuperarPassTextView);
                                            if (recuperarPassTextView != null) {
                                                missingId = R.id.textView2;
                                                // textView2 must exist for the binding to be built,
                                                // but it is not kept in FormViews.
                                                if (((TextView) ViewBinder.findChildViewById(v, R.id.textView2)) != null) {
                                                    formViews = new FormViews((ScrollView) v, emailEditText, emailTextInputLayout,formheader, informationAppTextView, loginButton, passwordEditText, formfooter, passwordTextInputLayout, recuperarPassTextView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        missingId = R.id.imageView;
                    }
                }
            }
        }
        if (formViews == null) {
            // getResourceName returns the full package:id/name form, so the message ends with, for
            // example, :id/loginButton.
            throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(missingId)));
        }

        binding = formViews;
        // The root view that was checked becomes the content, so the views held by the binding are
        // the ones on screen.
        setContentView(v);

        auth = FirebaseAuth.getInstance();
        loadingDialog =new LoadingDialogView(this);

        AppUtils.hideActionBar(this);

        // capitalize turns release into Release, so the text reads V 1.0.65  C 69  Release.
        binding.informationAppTextView.setText(new StringBuilder("V 1.0.65  C 69  ").append(StringsKt.capitalize("release")).toString());

        binding.emailEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        // Masked text without suggestions.
        binding.passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        // The dialog is shown before the one-time read of
        // app/android/client/sign_in_providers_visibility starts. That single snapshot goes to
        // SignInProvidersListener, which holds a MilestoneResultCallback for this activity.
        loadingDialog.show();

        FirebaseDatabase.getInstance().getReference("app").child("android").child("client").child("sign_in_providers_visibility").addListenerForSingleValueEvent(new SignInProvidersListener(new MilestoneResultCallback(this)));

        // LoginClickHandler and LoginClickListener are each attached twice, and the two uses are
        // told apart only by the integer passed with the activity.
        binding.submitButton.setOnClickListener(new LoginClickHandler(this,0));

        binding.recuperarPassTextView.setOnClickListener(new LoginClickListener(this,0));

        binding.formContainer.setOnClickListener(new LoginClickHandler(this,1));

        binding.footerContainer.setOnClickListener(new LoginClickListener(this,1));

    }

}
