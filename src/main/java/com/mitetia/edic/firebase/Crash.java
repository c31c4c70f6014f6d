/*
 * Sends an exception's message to Crashlytics as a log line, skipping null exceptions and null
 * messages.
 */
package com.mitetia.edic.firebase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class Crash {
    public void log(Exception ex) {
        if (ex != null && ex.getMessage() != null) {
            FirebaseCrashlytics.getInstance().log(ex.getMessage());
        }
    }
}
