// Stand-in for Firebase Cloud Messaging's service (the registry has no firebase-messaging): a push service, not
// rebuilt; no messages or tokens arrive.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
