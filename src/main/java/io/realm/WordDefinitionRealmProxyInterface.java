/*
 * Realm accessor pairs for one word definition: its text, a pos string, an int familiarity, and
 * lists of sample strings, synonym and antonym words, and hyponym and hypernym word groups.
 */
package io.realm;

import com.mitetia.edic.core.models.StringItem;
import com.mitetia.edic.core.models.Word;
import com.mitetia.edic.core.models.WordList;

public interface WordDefinitionRealmProxyInterface {
    public String realmGet$text();
    public void realmSet$text(String value);
    public String realmGet$pos();
    public void realmSet$pos(String value);
    public int realmGet$familiarity();
    public void realmSet$familiarity(int value);
    public RealmList<StringItem> realmGet$samples();
    public void realmSet$samples(RealmList<StringItem> value);
    public RealmList<Word> realmGet$synonyms();
    public void realmSet$synonyms(RealmList<Word> value);
    public RealmList<Word> realmGet$antonyms();
    public void realmSet$antonyms(RealmList<Word> value);
    /**
     * Hyponyms and hypernyms are lists of WordList rather than Word, so each entry holds a group
     * of several words.
     */
    public RealmList<WordList> realmGet$hyponyms();
    public void realmSet$hyponyms(RealmList<WordList> value);
    public RealmList<WordList> realmGet$hypernyms();
    public void realmSet$hypernyms(RealmList<WordList> value);
}
