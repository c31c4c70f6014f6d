// Stand-in for Firebase Messaging: its SDK needs Google Play services and Google's servers, which these
// machines lack (see README).
package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * No push server: topic subscriptions are only kept here.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private final Set<String> topics = new LinkedHashSet<>();
    private boolean autoInitEnabled;

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public synchronized void subscribeToTopic(String topic) {
        topics.add(topic);
    }
}
