// Stands in for Firebase Cloud Messaging's FirebaseMessagingService: the service a push is handed to.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    /** Called with each message delivered to the app. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Called when the app's registration token changes. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
