// Stand-in for com.google.firebase.messaging.FirebaseMessaging (the served firebase-messaging needs Firebase
// Installations over the network and Google Play services, so its getToken never completes here). The device's
// registration token is kept in memory: made on the first getToken, the same until deleteToken, a new one after.
// Calls return real Tasks completed on the main looper.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.security.SecureRandom;
import java.util.Base64;

import stubs.StubTasks;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final SecureRandom RANDOM = new SecureRandom();

    private String token;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return StubTasks.onMainLooper(() -> {
            synchronized (this) {
                if (token == null) {
                    byte[] bytes = new byte[96];
                    RANDOM.nextBytes(bytes);
                    token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
                }
                return token;
            }
        });
    }

    public Task<Void> deleteToken() {
        return StubTasks.onMainLooper(() -> {
            synchronized (this) {
                token = null;
            }
            return null;
        });
    }
}
