/*
 * Realm accessor pair wrapping one String, so strings can fill RealmLists.
 */
package io.realm;

public interface StringItemRealmProxyInterface {
    public String realmGet$value();
    public void realmSet$value(String value);
}
