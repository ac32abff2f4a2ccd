// Stand-in for com.google.firebase.auth.AuthResult (firebase-auth is not served here): the result of a sign-in
// or account creation.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();

    AuthCredential getCredential();
}
