// Stand-in for com.google.firebase.auth.EmailAuthProvider (firebase-auth is not served here).
package com.google.firebase.auth;

/**
 * Wraps a non-empty e-mail and password as a credential.
 */
public class EmailAuthProvider {
    private EmailAuthProvider() {
    }

    public static AuthCredential getCredential(String email, String password) {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return new EmailAuthCredential(email, password);
    }
}
