// Stand-in for com.google.firebase.auth.GoogleAuthCredential (firebase-auth is not served here): the Google ID token
// that GoogleAuthProvider.getCredential wraps; the stand-in GoogleSignIn's ID token is the account's e-mail.
package com.google.firebase.auth;

public class GoogleAuthCredential extends AuthCredential {
    final String idToken;

    GoogleAuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
