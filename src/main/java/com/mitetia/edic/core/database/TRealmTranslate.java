package com.mitetia.edic.core.database;

import android.util.Log;

import com.mitetia.edic.core.models.Word;
import com.mitetia.edic.core.models.WordDefinition;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The TRealmTranslate class provides a set of methods to perform operations
 * related to translations and suggestions.
 *
 */
public class TRealmTranslate {

    /**
     * Caps both the query and the number of suggestions handed to the callback.
     */
    private int mSuggestionsLimit = 32;
    private int mBounceDelay = 100;

    Stack<Runnable> handlers = new Stack<>();
    private Realm realm;
    /**
     * Listeners of pending suggestion queries. Only the one added last may deliver results.
     */
    private ArrayList<RealmChangeListener<RealmResults<Word>>> suggestionListeners = new ArrayList<>();

    /**
     * Constructor of TRealmTranslate
     *
     * @param realm An Realm instance to use in this session
     */
    public TRealmTranslate(Realm realm) {
        this.realm = realm;
    }


    /**
     * Picks the lowest familiarity value, the opposite order from getFirstTranslation. w must be
     * non-null and have definitions.
     */
    public WordDefinition getCommonDefinition(Word w) {
        return w.getDefs()
                .sort("familiarity", Sort.ASCENDING)
                .first();
    }

    /**
     * An interface for the searching task completed
     *
     * @see ISearchCompleted#onCompleted(List)
     */
    public interface ISearchCompleted {
        /**
         * To be called when the task completed to pass in the list of suggestions.
         *
         * @param suggestions The result suggestion which is founded
         * @see TRealmTranslate#getSuggestionsAsync
         */
        void onCompleted(List<Word> suggestions);
    }


    /**
     * Get suggestions for this key. The searching will be done asynchronously.
     * When the searching task completed, the result will be dropped to callback
     *
     * @param partialWord The key which starts the words we want the suggestions
     * @param callback    An interface will be triggered when the task completed
     */
    public void getSuggestionsAsync(final String partialWord, final ISearchCompleted callback) {

        // No suggestion for empty text
        if (partialWord != null && partialWord.length() == 0) {
            // Dropping pending listeners stops any earlier query from delivering after the empty
            // result.
            suggestionListeners.clear();
            callback.onCompleted(new ArrayList<Word>());
            return;
        }

        RealmChangeListener<RealmResults<Word>> listener = new RealmChangeListener<RealmResults<Word>>() {
            @Override
            public void onChange(RealmResults<Word> results) {
                // Only the most recently added listener delivers its results.
                if (suggestionListeners.size() != 0 && suggestionListeners.get(suggestionListeners.size() - 1).equals(this)) {
                    int size = mSuggestionsLimit;
                    List<Word> toReturn = new ArrayList<>();
                    if (results.size() < size) size = results.size();
                    // For example, 50 matches give the first 32, and 0 matches give an empty list.
                    if (size > 0) toReturn = results.subList(0, size);
                    // After one delivery, further change notifications from this query or older
                    // ones are ignored.
                    suggestionListeners.clear();
                    callback.onCompleted(toReturn);
                }
            }
        };
        // Added before the query starts, so it is the newest entry when results arrive. A later
        // call supersedes it.
        suggestionListeners.add(listener);
        RealmResults<Word> results = realm
                .where(Word.class)
                .beginsWith("text", partialWord.toLowerCase())
                .limit(mSuggestionsLimit)
                .findAllAsync();
        results.addChangeListener(listener);
    }

    /**
     * Retrieve Word object from the database by matching its text value.
     * We do not store the original word in the database, to match the value we should
     * convert it to lower case
     *
     * @param text The text to match
     * @return Word if found or null if not found
     */
    public Word getWord(final String text) {
        // Null or blank text gives null. Text is lowercased but not trimmed, so " cat" does not
        // match "cat".
        return (text == null || text.trim().length() == 0) ? null :
                realm.where(Word.class).equalTo("text", text.toLowerCase())
                        .findFirst();
    }

    /**
     * Copy the definitions of the word into a List.
     *
     * @param w The word to get the translation from
     * @return List of the word's definitions
     */
    public List<WordDefinition> getTranslation(final Word w) {
        List<WordDefinition> result = new ArrayList<>();
        // A null word gives an empty list, never null.
        if (w == null) {
            Log.e("R_TRANSLATE", "checkTranslation: " + "null result");
            return result;
        }
        RealmList<WordDefinition> defs = w.getDefs();
        for (int i = 0; i < defs.size(); i++) {
            result.add(defs.get(i));
        }
        return result;
    }

    /**
     * Get the text of the definition with the highest familiarity
     * for the specified "word"
     *
     * @param text The key to match the translation
     * @return String The definition text, or an empty string if none is found
     */
    public String getFirstTranslation(final String text) {
        Word w = getWord(text);
        if (w == null || w.getDefs() == null || w.getDefs().size() == 0) return "";
        // The highest familiarity value comes first here.
        WordDefinition def = w.getDefs().sort("familiarity", Sort.DESCENDING).first();
        String definition = "";
        if (def != null) {
            definition = def.getText();
        }
        if (definition == null) return "";
        return definition;
    }

    /**
     * Close the Realm instance
     */
    public void close() {
        if (realm != null) realm.close();
    }

}
