package com.lantarel.CitasClient.activitys;

import ab.l0_2;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import c8.p_2;

import com.lantarel.CitasClient.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

import za.o_2;

/**
 * Login screen. Both activity-result launchers are built as final fields in the constructor, so
 * they exist before onCreate runs. onCreate then binds the views and wires the click handlers.
 */
public final class LoginActivity extends g.d_2 {
    public final String tag;
    public FirebaseAuth auth;
    public LoadingDialogView loadingDialog;
    public FormViews binding;

    public final androidx.activity.result.d_2 signUpLauncher;
    public final androidx.activity.result.d_2 googleSignInLauncher;

    public static final int DEFAULT_FLAG = 0;

    public LoginActivity() {
        tag="LoginActivity";
        e.d_2 signUpContract = new e.d_2();
        // Runs when the sign-up screen returns. Nothing happens unless it returned RESULT_OK with
        // the isAceptedterms extra set to true. A missing extra counts as false.
        signUpLauncher = Q(new androidx.activity.result.b_2() {
            @Override
            public final void a(Object o) {
                androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) o;
                if (activityResult.a == RESULT_OK) {
                    Intent data=activityResult.b;if (data != null && data.getBooleanExtra("isAceptedterms", false)) {
                        String provider=null;
                        if (data != null) {
                            provider=data.getStringExtra("registroMediante");
                        }
                        // A missing registroMediante extra is compared as an empty string. Any
                        // provider other than exactly google.com, including none, opens
                        // SignUpActivity.
                        if (Intrinsics.areEqual(provider==null?"":provider,"google.com")) {
                            LoadingDialogView loadingDialogView=loadingDialog;
                            // The dialog is not hidden on this path. The Google result callback
                            // below hides it on a failed result or a cancellation.
                            loadingDialogView.show();
                            GoogleSignInOptions opciones = GoogleSignInOptions.x;
                            new HashSet();
                            new HashMap();
                            p_2.h(opciones);
                            HashSet scopes = new HashSet(opciones.b);
                            boolean firstFlag = opciones.e;
                            boolean secondFlag = opciones.r;
                            String serverClientId = opciones.s;
                            Account account = opciones.c;
                            String textOption = opciones.t;
                            HashMap mapOptions = GoogleSignInOptions.j(opciones.u);
                            String lastTextOption = opciones.v;
                            // The web client id from resources goes into the new options. The
                            // check below holds only when the base options carry no server client
                            // id or the same string.
                            String webClientId = LoginActivity.this.getString(R.string.default_web_client_id);
                            p_2.e(webClientId);
                            p_2.a("two different server client ids provided", serverClientId == null || serverClientId.equals(webClientId));
                            scopes.add(GoogleSignInOptions.y);
                            if (scopes.contains(GoogleSignInOptions.B)) {
                                Scope scope = GoogleSignInOptions.A;
                                if (scopes.contains(scope)) {
                                    scopes.remove(scope);
                                }
                            }
                            if (account == null || !scopes.isEmpty()) {
                                scopes.add(GoogleSignInOptions.z);
                            }
                            w7.a_2 mGoogleSignInClient = new w7.a_2(
                                    LoginActivity.this,
                                    new GoogleSignInOptions(3, new ArrayList(scopes), account, true, firstFlag, secondFlag, webClientId, textOption, mapOptions, lastTextOption)
                            );
                            mGoogleSignInClient.signOut();
                            LoginActivity.this.googleSignInLauncher.c0(mGoogleSignInClient.a());
                        } else {
                            Intent intent = new Intent(LoginActivity.this, SignUpActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        }, signUpContract);
        e.d_2 googleContract=new e.d_2();
        googleSignInLauncher=Q(new androidx.activity.result.b_2() {
            @Override
            public final void a(Object o) {
                androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) o;
                // -1 is RESULT_OK. Only it and 0 (RESULT_CANCELED) are handled, so any other
                // result code leaves the loading dialog as it is.
                int resultCode=activityResult.a;if (resultCode==RESULT_OK){ // -1
                    Intent data=activityResult.b;
                    Task<GoogleSignInAccount> task= l0_2.r0(data);

                    try{
                        // getResult(Class) rethrows the task's failure when it is of the given
                        // type, which the catch below handles.
                        GoogleSignInAccount account=task.getResult(a8.b_2.class);
                        Log.d(tag,"firebaseAuthWithGoogle:"+account.b);
                        o_2 authCredential=new o_2(account.c,null);

                        LoginActivity loginActivity=LoginActivity.this;
                        AuthProvider google=AuthProvider.google;

                        // The listener is registered against this activity, so it is dropped if
                        // the activity stops first. Completion is handed to TaskCompleteHandler
                        // with the google provider.
                        FirebaseAuth.getInstance().e(authCredential).addOnCompleteListener(loginActivity, new TaskCompleteHandler(1, google, loginActivity));
                    }catch (a8.b_2 e){
                        Log.w(tag,"Google sign in failed",e);
                        loadingDialog.hide();
                        int statusCode=e.getStatusCode();
                        // A user cancelling the account picker only hides the dialog. Every other
                        // failure code also shows the sign-in error.
                        if (statusCode!= GoogleSignInStatusCodes.SIGN_IN_CANCELLED){
                            ProgressUtils.handleSignInError(LoginActivity.this,true);
                        }
                    }
                } else if (resultCode==0){ // 0
                    loadingDialog.hide();
                }
            }
        }, googleContract);
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FormViews formViews = null;
        View v = getLayoutInflater().inflate(R.layout.activity_login, null,false);

        // missingId always holds the id of the view being looked up, so the exception below names
        // the first one absent. imageView and textView2 must exist but are not kept in FormViews.
        int missingId = R.id.emailEditText;
        TextInputEditText emailEditText = (TextInputEditText) l8.a_2.E(v, R.id.emailEditText);
        if (emailEditText != null) {
            missingId = R.id.emailTextInputLayout;
            TextInputLayout emailTextInputLayout = (TextInputLayout) l8.a_2.E(v, R.id.emailTextInputLayout);
            if (emailTextInputLayout != null) {
                missingId = R.id.google_signup_LinearLayout;
                LinearLayout formheader = (LinearLayout) l8.a_2.E(v, R.id.google_signup_LinearLayout);
                if (formheader != null) {
                    ImageView image = (ImageView) l8.a_2.E(v, R.id.imageView);
                    if (image != null) {
                        missingId = R.id.informationAppTextView;
                        TextView informationAppTextView = (TextView) l8.a_2.E(v, R.id.informationAppTextView);
                        if (informationAppTextView != null) {
                            missingId = R.id.loginButton;
                            Button loginButton = (Button) l8.a_2.E(v, R.id.loginButton);
                            if (loginButton != null) {
                                missingId = R.id.passwordEditText;
                                TextInputEditText passwordEditText = (TextInputEditText) l8.a_2.E(v, R.id.passwordEditText);
                                if (passwordEditText != null) {
                                    missingId = R.id.password_signup_LinearLayout;
                                    LinearLayout formfooter = (LinearLayout) l8.a_2.E(v, R.id.password_signup_LinearLayout);
                                    if (formfooter != null) {
                                        missingId = R.id.passwordTextInputLayout;
                                        TextInputLayout passwordTextInputLayout = (TextInputLayout) l8.a_2.E(v, R.id.passwordTextInputLayout);
                                        if (passwordTextInputLayout != null) {
                                            missingId = R.id.recuperarPassTextView;
                                            TextView recuperarPassTextView = (TextView) l8.a_2.E(v, R.id.recuperarPassTextView);
                                            if (recuperarPassTextView != null) {
                                                missingId = R.id.textView2;
                                                if (((TextView) l8.a_2.E(v, R.id.textView2)) != null) {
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
        // A layout without any of the required views fails here at creation instead of later on a
        // null field.
        if (formViews == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(missingId)));
        }

        binding = formViews;
        setContentView(v);

        FirebaseAuth instance = FirebaseAuth.getInstance();
        auth =instance;
        loadingDialog =new LoadingDialogView(this);

        AppUtils.setUp(this);

        FormViews formViews2 = binding;
        formViews2.errorText.setText(android.support.v4.media.b_2.l("V 1.0.65  C 69  ").append(yf.h_2.c1("release")).toString());

        FormViews formViews3 = binding;
        // 32 is 0x20, the value of InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS.
        formViews3.nameInput.setInputType(32);

        FormViews formViews4 = binding;
        // 524417 = 0x80081 = TYPE_CLASS_TEXT (0x1) | TYPE_TEXT_VARIATION_PASSWORD (0x80) |
        // TYPE_TEXT_FLAG_NO_SUGGESTIONS (0x80000). This gives masked text without suggestions.
        formViews4.emailInput.setInputType(524417);

        LoadingDialogView loadingDialogView = loadingDialog;
        loadingDialogView.show();

        // Reads the node at app/android/client/sign_in_providers_visibility. The result reaches
        // this activity through MilestoneResultCallback.
        qb.h_2.a().d("app").j("android").j("client").j("sign_in_providers_visibility").b(new SignInProvidersListener(new MilestoneResultCallback(this)));

        FormViews formViews5 = binding;
        // Two handler classes are each created twice, with 0 and with 1. That int is the only
        // difference between the instances.
        formViews5.submitButton.setOnClickListener(new LoginClickHandler(this,0));

        FormViews formViews6 = binding;
        formViews6.statusText.setOnClickListener(new LoginClickListener(this,0));

        FormViews formViews7 = binding;
        formViews7.formContainer.setOnClickListener(new LoginClickHandler(this,1));

        FormViews formViews8 = binding;
        formViews8.footerContainer.setOnClickListener(new LoginClickListener(this,1));

    }

}
