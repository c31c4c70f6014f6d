/*
 * Declares the getter and setter pairs Realm uses for a favorite record: a long id, a creation
 * Date, a linked Word and a String group.
 */
package io.realm;

import com.mitetia.edic.core.models.Word;

import java.util.Date;

public interface FavoriteRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public Date realmGet$createdAt();
    public void realmSet$createdAt(Date value);
    public Word realmGet$word();
    public void realmSet$word(Word value);
    public String realmGet$group();
    public void realmSet$group(String value);
}
