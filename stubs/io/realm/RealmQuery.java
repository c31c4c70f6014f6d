// Stand-in for Realm's RealmQuery (Realm's native core does not load on this JVM; see README).
// Conditions are tested against the models' fields; a field name may be a link path ("word.text").
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private interface Condition {
        boolean test(Object row);
    }

    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;
    private long limit = -1;

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    /**
     * Field names are checked only when rows are tested, so a wrong name on an empty table passes
     * silently; Realm rejects it when the condition is added.
     */
    public RealmQuery<E> equalTo(final String fieldName, final String value) {
        conditions.add(row -> value == null ? RealmStore.read(row, fieldName) == null : value.equals(RealmStore.read(row, fieldName)));
        return this;
    }

    public RealmQuery<E> equalTo(final String fieldName, final Long value) {
        conditions.add(row -> {
            Object field = RealmStore.read(row, fieldName);
            return value == null ? field == null : field instanceof Number && ((Number) field).longValue() == value;
        });
        return this;
    }

    public RealmQuery<E> beginsWith(final String fieldName, final String value) {
        conditions.add(row -> {
            Object field = RealmStore.read(row, fieldName);
            return field instanceof String && ((String) field).startsWith(value);
        });
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        // Zero and negative limits are accepted, a negative one meaning no limit, while Realm
        // throws IllegalArgumentException for a limit below 1.
        this.limit = limit;
        return this;
    }

    public Number max(String fieldName) {
        Number max = null;
        for (E row : rows()) {
            Object value = RealmStore.read(row, fieldName);
            if (value instanceof Number && (max == null || ((Number) value).doubleValue() > max.doubleValue())) {
                max = (Number) value;
            }
        }
        return max;
    }

    public E findFirst() {
        List<E> rows = rows();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        // The results are a snapshot of the rows found now and never update, unlike Realm's live
        // results.
        return new RealmResults<>(rows());
    }

    /**
     * Results reach their change listeners on the calling thread's looper once the query is done.
     */
    public RealmResults<E> findAllAsync() {
        // The query runs synchronously, and listeners are called once, never on later changes.
        final RealmResults<E> results = findAll();
        Realm.callerHandler().post(results::notifyListeners);
        return results;
    }

    private List<E> rows() {
        List<E> rows = new ArrayList<>();
        for (E row : store.table(clazz)) {
            boolean matches = true;
            for (Condition condition : conditions) {
                if (!condition.test(row)) {
                    matches = false;
                    break;
                }
            }
            if (matches) rows.add(row);
        }
        if (sortField != null) rows = sorted(rows, sortField, sortOrder);
        if (limit >= 0 && rows.size() > limit) rows = new ArrayList<>(rows.subList(0, (int) limit));
        return rows;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T> List<T> sorted(List<T> rows, final String fieldName, Sort sortOrder) {
        Comparator<T> comparator = (a, b) -> {
            Comparable x = (Comparable) RealmStore.read(a, fieldName);
            Comparable y = (Comparable) RealmStore.read(b, fieldName);
            if (x == null || y == null) return x == null ? (y == null ? 0 : -1) : 1;
            return x.compareTo(y);
        };
        Collections.sort(rows, sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
        return rows;
    }
}
