// Stand-in for com.google.firebase.auth.GoogleAuthProvider (firebase-auth is not served here).
package com.google.firebase.auth;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    /** The Google ID token is the identity here; the access token is not used. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        if (idToken == null || idToken.isEmpty()) {
            throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
        }
        return new GoogleAuthCredential(idToken);
    }
}
