/*
 * Realm model for a word saved under a named group, with a creation time and a primary-key id.
 * clone copies it into a plain object that is not tied to the database.
 */
package com.mitetia.edic.core.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * All the following files in "com.mitetia.edic.core.models" are models
 * using in Realm database.
 */
public class Favorite extends RealmObject {
    @PrimaryKey
    private long id;
    private Word word;
    private String group;
    private Date createdAt;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Word getWord() {
        return word;
    }

    public void setWord(Word word) {
        this.word = word;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Favorite clone() {
        Favorite f = new Favorite();
        f.setId(id);
        // Word.clone copies only the text, so the copied word has id 0 and no pronunciations or
        // definitions; word must be non-null here.
        f.setWord(word.clone());
        f.setGroup(group);
        f.setCreatedAt(createdAt);
        return f;
    }
}
