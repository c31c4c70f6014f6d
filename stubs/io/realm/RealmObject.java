// Stand-in for Realm's RealmObject (Realm's native core does not load on this JVM; see README).
// The app's model classes extend it; RealmStore reads and writes their own fields.
package io.realm;

public abstract class RealmObject {
    transient RealmStore store;

    public void deleteFromRealm() {
        if (store == null) throw new IllegalStateException("This object is not managed by a Realm.");
        store.delete(this);
    }
}
