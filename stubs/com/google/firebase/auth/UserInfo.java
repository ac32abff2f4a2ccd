// Stand-in for com.google.firebase.auth.UserInfo (firebase-auth is not served here): one identity provider's view
// of a user (FirebaseUser.getProviderData()).
package com.google.firebase.auth;

public interface UserInfo {
    String getProviderId();
}
