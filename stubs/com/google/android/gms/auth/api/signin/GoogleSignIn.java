// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (play-services-auth is not served here). The
// account picker is not shown: a run or test answers the client's sign-in intent with resultIntent(...) (the
// picker's RESULT_OK data for one Google account), and the app reads it back with getSignedInAccountFromIntent as it
// would the real picker's. The account's ID token is its e-mail address, which the stand-in FirebaseAuth takes as the
// Google identity in GoogleAuthProvider.getCredential. GoogleSignInAccount/GoogleSignInOptions are the real classes
// (play-services-base).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Locale;

public final class GoogleSignIn {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String EXTRA_OPTIONS = "config";
    private static final String EXTRA_ACCOUNT = "googleSignInAccount";

    private static Context context;

    private GoogleSignIn() {
    }

    public static synchronized GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        context = activity.getApplicationContext() != null ? activity.getApplicationContext() : activity;
        return new GoogleSignInClient(context, options);
    }

    /** Already complete, as the real one is: the picker's answer is in the intent. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : data.getParcelableExtra(EXTRA_ACCOUNT);
        if (account == null) {
            return Tasks.forException(new ApiException(Status.RESULT_INTERNAL_ERROR));
        }
        GoogleSignInOptions options = data.getParcelableExtra(EXTRA_OPTIONS);
        synchronized (GoogleSignIn.class) {
            if (context != null && options != null) {
                Storage.getInstance(context).saveDefaultGoogleSignInAccount(account, options);
            }
        }
        return Tasks.forResult(account);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return Storage.getInstance(context).getSavedDefaultGoogleSignInAccount();
    }

    // ---- the stand-in's own, for runs and tests ----

    /**
     * The picker's answer (RESULT_OK data) to signInIntent when the user picks the Google account email: the account
     * carries the ID token when the options asked for one (requestIdToken) and the e-mail when they asked for it.
     */
    public static Intent resultIntent(Intent signInIntent, String email) {
        GoogleSignInOptions options = signInIntent.getParcelableExtra(EXTRA_OPTIONS);
        var scopes = new HashSet<Scope>(options.getScopes());
        var address = email.trim().toLowerCase(Locale.ROOT);
        var account = GoogleSignInAccount.zaa(address, options.isIdTokenRequested() ? address : null,
                scopes.contains(new Scope("email")) ? address : null, null, null, null, null,
                System.currentTimeMillis() / 1000 + 3600, address, scopes);
        return new Intent().putExtra(EXTRA_ACCOUNT, account).putExtra(EXTRA_OPTIONS, options);
    }

    public static synchronized void reset() {
        if (context != null) {
            Storage.getInstance(context).clear();
        }
        context = null;
    }
}
