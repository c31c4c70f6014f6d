/*
 * Hands a term to other apps for lookup, either as a general web search intent or as a view intent
 * on a Wikipedia or Wiktionary page URL built by appending the term. If no app can take the
 * intent, the failure is swallowed, and only the web search logs it.
 */
package com.mitetia.edic.Helpers;

import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class WebUtils {

    /***
     * Forward searching to Web for the term
     *
     * @param context Application context
     * @param term Word to be searched for
     */
    public static void findOnWeb(Context context, String term) {
        try {
            Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
            // SearchManager.QUERY carries the raw term; the receiving search app does the
            // querying.
            intent.putExtra(SearchManager.QUERY, term);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("AC", "No activity found to handle intent.");
        }
    }

    @SuppressWarnings({"HardCodedStringLiteral", "EmptyCatchBlock"})
    public static void findOnWikipedia(Context context, String term) {
        // Any exception from building or starting the intent is caught and dropped without a log,
        // unlike findOnWeb, which catches only ActivityNotFoundException.
        try {
            // The term is appended as given, with no encoding, before Uri.parse.
            String address = "http://en.wikipedia.org/wiki/" + term;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
        } catch (Exception e) { }
    }

    @SuppressWarnings({"HardCodedStringLiteral", "EmptyCatchBlock"})
    public static void findOnWiktionary(Context context, String term) {
        try {
            String address = "http://en.wiktionary.org/wiki/" + term;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
        } catch (Exception e) { }
    }

}
