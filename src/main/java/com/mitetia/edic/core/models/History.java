package com.mitetia.edic.core.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Date;

/**
 * All the following files in "com.mitetia.edic.core.models" are models
 * using in Realm database.
 */
public class History extends RealmObject {

    @PrimaryKey
    private long id;

    @Required
    private String word;

    private Date createdAt;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * Upper-cases the first character: 'a' becomes 'A' and 'é' becomes 'É', while punctuation and
     * spaces stay. Characters above 0xff and leading digits are returned unchanged.
     */
    public String getCapWord() {
        if (word == null || word.length() == 0 || word.charAt(0) > 0xff)
            return word;
        return Character.isDigit(word.charAt(0)) ?
                word :
                Character.toUpperCase(word.charAt(0)) + word.substring(1);
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Unmanaged copy with the same id, word and date, used to keep the values after the row is
     * deleted.
     */
    public History clone() {
        History h = new History();
        h.setId(id);
        h.setWord(word);
        h.setCreatedAt(createdAt);
        return h;
    }
}
