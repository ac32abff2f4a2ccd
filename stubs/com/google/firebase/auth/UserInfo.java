// Stand-in for com.google.firebase.auth.UserInfo (firebase-auth is not served here): one identity provider's view
// of a user (FirebaseUser.getProviderData()).
package com.google.firebase.auth;

import android.net.Uri;

public interface UserInfo {
    String getUid();

    String getProviderId();

    Uri getPhotoUrl();

    String getDisplayName();

    String getEmail();

    String getPhoneNumber();

    boolean isEmailVerified();
}
