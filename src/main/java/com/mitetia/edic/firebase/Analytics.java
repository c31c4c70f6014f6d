/*
 * Sends Firebase Analytics select_content events for a named item. Both log overloads build a
 * Bundle holding an id derived from the name and the name itself as content type; the second also
 * adds a text value. The FirebaseAnalytics instance is fetched once from the context in the
 * constructor.
 */
package com.mitetia.edic.firebase;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Analytics {
    private Context mContext;
    private FirebaseAnalytics mFirebaseAnalytics;

    public Analytics(Context context) {
        this.mContext = context;
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
    }

    public FirebaseAnalytics getAnalytics() {
        return this.mFirebaseAnalytics;
    }

    public void log(String name) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getId(name));
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, name);
        this.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public void log(String name, String text) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getId(name));
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, name);
        bundle.putString(FirebaseAnalytics.Param.VALUE, text);
        this.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    /**
     * Equal names always give equal ids, since the id is the name's hashCode as text; "a" gives
     * "97" and null gives "0".
     */
    private String getId(String name) {
        if (name == null) {
            return "0";
        }
        return String.valueOf(name.hashCode());
    }
}
