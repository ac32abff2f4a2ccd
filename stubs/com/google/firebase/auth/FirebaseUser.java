// Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth is not served here): the signed-in account as
// the client last saw it. Its profile (e-mail, verification flag, providers) is a copy taken at sign-in and
// refreshed by reload(), as Firebase's is; the calls act on the stand-in FirebaseAuth's accounts.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import stubs.StubTasks;

public class FirebaseUser implements UserInfo {
    private static final String FIREBASE_PROVIDER_ID = "firebase";

    private final String uid;
    private String email;
    private String displayName;
    private boolean emailVerified;
    private List<String> providers;

    FirebaseUser(FirebaseAuth.Account account) {
        this.uid = account.uid;
        copy(account);
    }

    private void copy(FirebaseAuth.Account account) {
        email = account.email;
        displayName = account.displayName;
        emailVerified = account.emailVerified;
        providers = new ArrayList<>(account.providers);
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getProviderId() {
        return FIREBASE_PROVIDER_ID;
    }

    @Override
    public Uri getPhotoUrl() {
        return null;
    }

    @Override
    public String getDisplayName() {
        synchronized (FirebaseAuth.LOCK) {
            return displayName;
        }
    }

    @Override
    public String getEmail() {
        synchronized (FirebaseAuth.LOCK) {
            return email;
        }
    }

    @Override
    public String getPhoneNumber() {
        return null;
    }

    @Override
    public boolean isEmailVerified() {
        synchronized (FirebaseAuth.LOCK) {
            return emailVerified;
        }
    }

    public boolean isAnonymous() {
        return false;
    }

    /** The "firebase" entry first, then one entry per linked provider ("password", "google.com"). */
    public List<? extends UserInfo> getProviderData() {
        synchronized (FirebaseAuth.LOCK) {
            var data = new ArrayList<UserInfo>();
            data.add(new ProviderInfo(FIREBASE_PROVIDER_ID));
            for (var provider : providers) {
                data.add(new ProviderInfo(provider));
            }
            return data;
        }
    }

    public Task<Void> reload() {
        return StubTasks.onMainLooper(() -> {
            synchronized (FirebaseAuth.LOCK) {
                copy(FirebaseAuth.account(uid));
                return null;
            }
        });
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return StubTasks.onMainLooper(() -> {
            synchronized (FirebaseAuth.LOCK) {
                return FirebaseAuth.idToken(uid, forceRefresh);
            }
        });
    }

    public Task<Void> sendEmailVerification() {
        return StubTasks.onMainLooper(() -> {
            synchronized (FirebaseAuth.LOCK) {
                FirebaseAuth.sendVerification(uid);
                return null;
            }
        });
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        if (credential == null) {
            throw new NullPointerException("null reference");
        }
        return StubTasks.onMainLooper(() -> {
            synchronized (FirebaseAuth.LOCK) {
                FirebaseAuth.reauthenticate(uid, credential);
                return null;
            }
        });
    }

    public Task<Void> delete() {
        return StubTasks.onMainLooper(() -> {
            synchronized (FirebaseAuth.LOCK) {
                FirebaseAuth.delete(uid);
                return null;
            }
        });
    }

    private final class ProviderInfo implements UserInfo {
        private final String providerId;

        ProviderInfo(String providerId) {
            this.providerId = providerId;
        }

        @Override
        public String getUid() {
            return uid;
        }

        @Override
        public String getProviderId() {
            return providerId;
        }

        @Override
        public Uri getPhotoUrl() {
            return null;
        }

        @Override
        public String getDisplayName() {
            return FirebaseUser.this.getDisplayName();
        }

        @Override
        public String getEmail() {
            return FirebaseUser.this.getEmail();
        }

        @Override
        public String getPhoneNumber() {
            return null;
        }

        @Override
        public boolean isEmailVerified() {
            return FirebaseUser.this.isEmailVerified();
        }
    }
}
