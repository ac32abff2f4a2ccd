// Stand-in for com.google.firebase.auth.AuthResult (firebase-auth is not served here): the result of a sign-in
// or account creation; the app reads the signed-in user from FirebaseAuth.getCurrentUser().
package com.google.firebase.auth;

public interface AuthResult {
}
