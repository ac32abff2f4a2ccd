// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (served firebase-messaging is not used here):
// the Service base class whose onMessageReceived an app overrides to handle a message that reaches the device.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
