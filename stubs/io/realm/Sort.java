// Stand-in for Realm's Sort (Realm's native core does not load on this JVM; see README).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
