// Stand-in for Realm's RealmList (Realm's native core does not load on this JVM; see README).
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(RealmQuery.sorted(new ArrayList<>(this), fieldName, sortOrder));
    }
}
