package com.mitetia.edic.core.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

/**
 * All the following files in "com.mitetia.edic.core.models" are models
 * using in Realm database.
 */
public class Word extends RealmObject {

    /**
     * Primary key. clone() leaves it at 0.
     */
    @PrimaryKey
    private long id;

    /**
     * Indexed for equalTo and beginsWith lookups. Lookups lowercase their key, so text is matched
     * in lower case.
     */
    @Index
    @Required
    private String text;

    private RealmList<StringItem> pron;
    private RealmList<WordDefinition> defs;

    public Word() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    /**
     * Upper-cases the first character unless it is a digit or above 0xff, for example "dog" to
     * "Dog"; a character with no capital, such as an apostrophe, stays as it is.
     */
    public String getCapText() {
        if (text == null || text.length() == 0 || text.charAt(0) > 0xff)
            return text;
        return Character.isDigit(text.charAt(0)) ?
                text :
                Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    public void setText(String text) {
        this.text = text;
    }

    public RealmList<StringItem> getPron() {
        return pron;
    }

    public void setPron(RealmList<StringItem> pron) {
        this.pron = pron;
    }

    public RealmList<WordDefinition> getDefs() {
        return defs;
    }

    public void setDefs(RealmList<WordDefinition> defs) {
        this.defs = defs;
    }

    /**
     * Copies only text. The copy has id 0 and null pron and defs.
     */
    public Word clone() {
        Word w = new Word();
        w.setText(text);
        return w;
    }
}
