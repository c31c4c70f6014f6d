package com.mitetia.edic.core.models;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * All the following files in "com.mitetia.edic.core.models" are models
 * using in Realm database.
 *
 * @see WordDefinition
 */
public class WordList extends RealmObject {

    /**
     * Wraps a list of words so that a definition can hold several groups of them.
     */
    private RealmList<Word> items;

    public RealmList<Word> getItems() {
        return items;
    }

    public void setItems(RealmList<Word> items) {
        this.items = items;
    }
}
