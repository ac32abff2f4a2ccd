// Stand-in for com.google.firebase.auth.GoogleAuthCredential (firebase-auth is not served here): the Google ID
// token (and access token) that GoogleAuthProvider.getCredential wraps.
package com.google.firebase.auth;

public class GoogleAuthCredential extends AuthCredential {
    final String idToken;
    final String accessToken;

    GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return GoogleAuthProvider.PROVIDER_ID;
    }

    @Override
    public String getSignInMethod() {
        return GoogleAuthProvider.GOOGLE_SIGN_IN_METHOD;
    }
}
