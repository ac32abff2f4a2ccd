// Stand-in for com.google.firebase.auth.AuthCredential (firebase-auth is not served here): what a sign-in or
// re-authentication presents.
package com.google.firebase.auth;

public abstract class AuthCredential {
    AuthCredential() {
    }
}
