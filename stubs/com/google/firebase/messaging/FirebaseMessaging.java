// Stand-in for Firebase Messaging: its SDK needs Google Play services and Google's servers, which these
// machines lack (see README).
package com.google.firebase.messaging;

/**
 * No push server: there is nothing to initialize or subscribe to.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void setAutoInitEnabled(boolean enabled) {
    }

    public void subscribeToTopic(String topic) {
    }
}
