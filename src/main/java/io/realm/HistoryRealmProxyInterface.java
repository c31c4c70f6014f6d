/*
 * Realm accessor pairs for a history record: long id, creation Date, and the word kept as a
 * String, not a Word.
 */
package io.realm;

import java.util.Date;

public interface HistoryRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$word();
    public void realmSet$word(String value);
    public Date realmGet$createdAt();
    public void realmSet$createdAt(Date value);
}
