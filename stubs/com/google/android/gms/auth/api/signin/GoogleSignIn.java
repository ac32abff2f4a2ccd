// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (play-services-auth is not served here). The
// account picker is not shown: a run or test answers the client's sign-in intent with resultIntent(...) (the
// picker's RESULT_OK data for one Google account) or failureResultIntent(...), and the app reads it back with
// getSignedInAccountFromIntent as it would the real picker's. The account's ID token is what the stand-in
// FirebaseAuth accepts in GoogleAuthProvider.getCredential. GoogleSignInAccount/GoogleSignInOptions are the real
// classes (play-services-base).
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
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class GoogleSignIn {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String EXTRA_OPTIONS = "config";
    private static final String EXTRA_ACCOUNT = "googleSignInAccount";
    private static final String EXTRA_STATUS = "googleSignInStatus";
    private static final long TOKEN_LIFETIME_SECONDS = 3600;

    private static final Map<String, String> googleIds = new HashMap<>();
    private static final Random RANDOM = new Random();
    private static Context context;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return getClient((Context) activity, options);
    }

    public static synchronized GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        GoogleSignIn.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new GoogleSignInClient(context, options);
    }

    /** Already complete, as the real one is: the picker's answer is in the intent. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(Status.RESULT_INTERNAL_ERROR));
        }
        GoogleSignInAccount account = data.getParcelableExtra(EXTRA_ACCOUNT);
        if (account == null) {
            Status status = data.getParcelableExtra(EXTRA_STATUS);
            return Tasks.forException(new ApiException(status != null ? status : Status.RESULT_INTERNAL_ERROR));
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
     * carries an ID token when the options asked for one (requestIdToken) and the e-mail when they asked for it.
     */
    public static Intent resultIntent(Intent signInIntent, String email, String displayName) {
        GoogleSignInOptions options = signInIntent.getParcelableExtra(EXTRA_OPTIONS);
        var scopes = new HashSet<Scope>(options.getScopes());
        var address = email.trim().toLowerCase(Locale.ROOT);
        String googleId;
        synchronized (GoogleSignIn.class) {
            googleId = googleIds.get(address);
            if (googleId == null) {
                googleId = String.valueOf(100000000000000000L + (RANDOM.nextLong() & Long.MAX_VALUE) % 900000000000000000L);
                googleIds.put(address, googleId);
            }
        }
        long expiry = System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_SECONDS;
        String idToken = null;
        if (options.isIdTokenRequested()) {
            var claims = new JsonObject();
            claims.addProperty("iss", "https://accounts.google.com");
            claims.addProperty("aud", options.getServerClientId());
            claims.addProperty("sub", googleId);
            claims.addProperty("email", address);
            claims.addProperty("email_verified", true);
            if (displayName != null) {
                claims.addProperty("name", displayName);
            }
            claims.addProperty("exp", expiry);
            var encoder = Base64.getUrlEncoder().withoutPadding();
            idToken = encoder.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + encoder.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
        }
        var withEmail = scopes.contains(new Scope("email"));
        var account = GoogleSignInAccount.zaa(googleId, idToken, withEmail ? address : null, displayName, null, null,
                null, expiry, googleId, scopes);
        return new Intent().putExtra(EXTRA_ACCOUNT, account).putExtra(EXTRA_OPTIONS, options);
    }

    /** The picker's data when sign-in fails with this status code (e.g. GoogleSignInStatusCodes.SIGN_IN_FAILED). */
    public static Intent failureResultIntent(int statusCode) {
        return new Intent().putExtra(EXTRA_STATUS, new Status(statusCode, GoogleSignInStatusCodes.getStatusCodeString(statusCode)));
    }

    public static synchronized void reset() {
        googleIds.clear();
        if (context != null) {
            Storage.getInstance(context).clear();
        }
        context = null;
    }
}
