// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (play-services-auth is not served here).
// getSignInIntent() is the account picker's intent (action GoogleSignIn.ACTION_SIGN_IN, carrying the options); the
// picker's answer is made by GoogleSignIn.resultIntent. The signed-in account is kept in play-services-base's
// Storage, like the real client's, so signOut clears it there.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.tasks.Task;

import stubs.StubTasks;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.ACTION_SIGN_IN)
                .setPackage(context.getPackageName())
                .putExtra(GoogleSignIn.EXTRA_OPTIONS, options);
    }

    public Task<Void> signOut() {
        return StubTasks.onMainLooper(() -> {
            Storage.getInstance(context).clear();
            return null;
        });
    }
}
