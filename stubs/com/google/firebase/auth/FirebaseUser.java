// Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth is not served here): the signed-in account as
// the client last saw it. Its profile (e-mail, verification flag, providers) is a copy taken at sign-in and
// refreshed by reload(), as Firebase's is; the calls act on the stand-in FirebaseAuth's accounts.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import stubs.StubTasks;

public class FirebaseUser {
    private final String uid;
    private String email;
    private boolean emailVerified;
    private List<String> providers;

    FirebaseUser(FirebaseAuth.Account account) {
        this.uid = account.uid;
        copy(account);
    }

    private void copy(FirebaseAuth.Account account) {
        email = account.email;
        emailVerified = account.emailVerified;
        providers = new ArrayList<>(account.providers);
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        synchronized (FirebaseAuth.LOCK) {
            return email;
        }
    }

    public boolean isEmailVerified() {
        synchronized (FirebaseAuth.LOCK) {
            return emailVerified;
        }
    }

    /** The "firebase" entry first, then one entry per linked provider ("password", "google.com"). */
    public List<? extends UserInfo> getProviderData() {
        synchronized (FirebaseAuth.LOCK) {
            var data = new ArrayList<UserInfo>();
            data.add(() -> "firebase");
            for (var provider : providers) {
                data.add(() -> provider);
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

    /** The account's one ID token, whether or not a refresh is asked for. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return StubTasks.onMainLooper(() -> {
            synchronized (FirebaseAuth.LOCK) {
                return new GetTokenResult(FirebaseAuth.account(uid).token);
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
}
