/*
 * Realm accessor pairs for a word: a long id, its text, a StringItem list for pron, and a list of
 * WordDefinition objects.
 */
package io.realm;

import com.mitetia.edic.core.models.StringItem;
import com.mitetia.edic.core.models.WordDefinition;

public interface WordRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public RealmList<StringItem> realmGet$pron();
    public void realmSet$pron(RealmList<StringItem> value);
    public RealmList<WordDefinition> realmGet$defs();
    public void realmSet$defs(RealmList<WordDefinition> value);
}
