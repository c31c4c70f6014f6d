/*
 * Realm accessor pair holding a RealmList of Word objects.
 */
package io.realm;

import com.mitetia.edic.core.models.Word;

public interface WordListRealmProxyInterface {
    public RealmList<Word> realmGet$items();
    public void realmSet$items(RealmList<Word> value);
}
