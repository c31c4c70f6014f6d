/*
 * Stores and queries history rows in Realm, each holding a lower-cased, trimmed word, a creation
 * date and a numeric id. Rows are written by add, which runs asynchronously and reports through
 * ITaskCompleted, or by addSync, which blocks and returns whether it wrote a row. Both skip words
 * already present and take the stored maximum id plus one, through the shared lastId field.
 * Lookups normalise keys the same way, so "Apple " finds "apple". Removals return an unmanaged
 * copy of the deleted row, and close() closes the Realm given to the constructor, so it should be
 * the last call.
 */
package com.mitetia.edic.core.database;

import com.mitetia.edic.core.models.History;
import com.mitetia.edic.interfaces.ITaskCompleted;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Date;

public class TRealmHistory {

    /**
     * Used by every method except getAll and getAllByDate, which query the Realm passed to them.
     */
    private Realm realm;

    /**
     * Id of the row most recently written by this instance; with no rows stored, the next row
     * takes it.
     */
    private long lastId = 0;

    public TRealmHistory(Realm realm) {
        this.realm = realm;
    }

    /**
     * Returns the live managed row with this primary key, or null when none matches.
     */
    public History getOne(final long id) {
        return realm.where(History.class).equalTo("id", id).findFirst();
    }

    /**
     * Applies the same normalisation that add and addSync use when storing, so "  Apple " and
     * "apple" match the same row; a null key returns null without running a query.
     */
    public History getOne(String key) {
        if (key == null) return null;
        key = key.toLowerCase().trim();
        return realm.where(History.class).equalTo("word", key).findFirst();
    }

    public boolean exists(String key) {
        return getOne(key) != null;
    }

    /**
     * The results stay tied to the given Realm and are sorted by word; getAllByDate sorts the same
     * rows by creation time.
     */
    public RealmResults<History> getAll(final Realm realm, final Sort sort) {
        return realm.where(History.class)
                .sort("word", sort)
                .findAll();
    }

    public RealmResults<History> getAllByDate(final Realm realm, final Sort sort) {
        return realm.where(History.class)
                .sort("createdAt", sort)
                .findAll();
    }

    /**
     * The callback may be null. Otherwise it receives (null, false) for a word already stored,
     * (null, row) after a write, and (exception, null) on failure.
     */
    public void add(final String key, final ITaskCompleted callback) {

        if (exists(key)) {
            if (callback != null) callback.onCompleted(null, false);
        } else {
            // The id this call writes, kept per call so that another add cannot change it.
            final long[] newId = {-1};
            realm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm r) {
                            // A null key writes nothing, and onSuccess reports (null, null).
                            if (key == null) return;
                            String item = key.toLowerCase().trim();
                            // With stored ids 3 and 7 the maximum is 7, so the new row takes id 8;
                            // on an empty table max returns null and lastId keeps its value.
                            final Number currentIdNum = r.where(History.class).max("id");
                            if (currentIdNum != null) lastId = currentIdNum.longValue() + 1;

                            newId[0] = lastId;
                            final History history = r.createObject(History.class, lastId);
                            history.setWord(item);
                            history.setCreatedAt(new Date());
                        }
                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            // newId holds the id the transaction just wrote, so the row is read
                            // back through this instance's Realm.
                            if (callback != null) callback.onCompleted(null, getOne(newId[0]));
                        }
                    }, new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable error) {
                            // Only the message of the Realm error is carried into the new
                            // Exception.
                            if (callback != null) callback.onCompleted(new Exception(error.getMessage()), null);
                        }
                    }
            );
        }
    }

    /**
     * Blocks until the transaction commits. It returns false for a word already stored and true
     * otherwise, and it stores date as given rather than the current time.
     */
    public boolean addSync(final String item, final Date date) {
        if (exists(item))
            return false;
        else {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    if (item == null) return;
                    String key = item.toLowerCase().trim();
                    // As in add(), the new id is one above the stored maximum.
                    final Number currentIdNum = r.where(History.class).max("id");
                    if (currentIdNum != null) lastId = currentIdNum.longValue() + 1;
                    final History history = r.createObject(History.class, lastId);
                    history.setWord(key);
                    history.setCreatedAt(date);
                }
            });
            return true;
        }
    }

    public History remove(String word) {
        final History history = getOne(word);
        // The copy is taken before deletion because a deleted managed object can no longer be
        // read; the caller gets an unmanaged History, or null when no row matched.
        History removed = history != null ? history.clone() : null;
        remove(history);
        return removed;
    }

    public History remove(long id) {
        final History history = getOne(id);
        History removed = history != null ? history.clone() : null;
        remove(history);
        return removed;
    }

    /**
     * Deletes inside a blocking transaction on this instance's Realm; a null row means there is
     * nothing to delete and no transaction is opened.
     */
    private void remove(final History history) {
        if (history != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    history.deleteFromRealm();
                }
            });
        }
    }

    /**
     * Every history row is deleted in a single transaction.
     */
    public void removeAll() {
        final RealmResults<History> results = realm.where(History.class).findAll();
        if (results != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    results.deleteAllFromRealm();
                }
            });
        }
    }

    public void close() {
        if (realm != null) realm.close();
    }
}
