// Stand-in for com.google.firebase.auth.GetTokenResult (firebase-auth is not served here): the account's ID token
// in the stand-in FirebaseAuth (the REST stand-in accepts it as the Bearer token).
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
