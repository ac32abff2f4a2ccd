// Stand-in for com.google.firebase.auth.GetTokenResult (firebase-auth is not served here): an ID token issued by
// the stand-in FirebaseAuth (the REST stand-in accepts it as the Bearer token).
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;
    private final String signInProvider;
    private final long expirationTimestamp;

    GetTokenResult(String token, String signInProvider, long expirationTimestamp) {
        this.token = token;
        this.signInProvider = signInProvider;
        this.expirationTimestamp = expirationTimestamp;
    }

    public String getToken() {
        return token;
    }

    public String getSignInProvider() {
        return signInProvider;
    }

    /** Seconds since the epoch. */
    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }
}
