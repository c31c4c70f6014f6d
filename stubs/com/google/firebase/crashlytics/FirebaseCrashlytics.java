// Stand-in for Firebase Crashlytics: its SDK needs Google Play services and Google's servers, which these
// machines lack (see README).
package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Messages go to the log only.
 */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void log(String message) {
        Log.d("FirebaseCrashlytics", message);
    }
}
