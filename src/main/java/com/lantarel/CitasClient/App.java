/*
 * Application subclass that, on creation, publishes itself in a static field and initializes
 * Firebase with itself as the context.
 */
package com.lantarel.CitasClient;

import android.app.Application;
import com.google.firebase.FirebaseApp;

public final class App extends Application {
    public static App instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        FirebaseApp.initializeApp(this);
    }
}
