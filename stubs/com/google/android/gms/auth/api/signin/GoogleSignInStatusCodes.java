// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes (play-services-auth is not served
// here): the sign-in status code the app reads, on top of the common ones.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class GoogleSignInStatusCodes extends CommonStatusCodes {
    public static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignInStatusCodes() {
    }
}
