// Stand-in for Firebase Messaging: its SDK needs Google Play services and Google's servers, which these
// machines lack (see README).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app overrides onMessageReceived; a run or test hands it a RemoteMessage as a push would.
 */
public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
