/*
 * Reads and writes Favorite records through the Realm given at construction, matching favorites to
 * words by lowercased, trimmed text via the word.text link. Adds look up the Word first and write
 * nothing when the text is already a favorite or the word is absent. New ids are derived from the
 * current maximum id. Removes return the result of clone, taken before deletion, and the getAll
 * variants query a Realm supplied by the caller instead of the stored one.
 */
package com.mitetia.edic.core.database;

import com.mitetia.edic.core.models.Favorite;
import com.mitetia.edic.core.models.Word;
import com.mitetia.edic.interfaces.ITaskCompleted;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Date;

public class TRealmFavorite {
    private Realm realm;
    /**
     * Holds the id of the most recent insert, which getLast reads.
     */
    private long lastId = -1;
    public TRealmFavorite(Realm realm) {
        this.realm = realm;
    }

    public Favorite getOne(String text) {
    	if(text == null)return null;
        // For example, "  Hello " becomes "hello" before matching word.text.
        text = text.toLowerCase().trim();

        return realm.where(Favorite.class).equalTo("word.text",text).findFirst();
    }

	/**
	 * Looks up the record whose id equals lastId; returns null if none has it.
	 */
	public Favorite getLast() {
		return realm.where(Favorite.class).equalTo("id",lastId).findFirst();
	}

    public Favorite getOne(long id) {
        return realm.where(Favorite.class).equalTo("id",id).findFirst();
    }

    public boolean exists(String text) {
        return getOne(text) != null;
    }
    /**
     * fromThread must be a Realm open on the calling thread; results are tied to that instance and
     * ordered by group, which holds the word text.
     */
    public RealmResults<Favorite> getAll(Realm fromThread,Sort sort) {
        return fromThread.where(Favorite.class).sort("group",sort).findAll();
    }
    public RealmResults<Favorite> getAllByDate(Realm fromThread,Sort sort) {
        return fromThread.where(Favorite.class).sort("createdAt",sort).findAll();
    }
	/**
	 * The existence check runs on the caller's Realm; the insert runs on a background thread.
	 * The id it writes is kept per call and read back in onSuccess; nothing written gives null.
	 */
	public void add(final String text, final ITaskCompleted callback) { // execute async
		// A text that is already a favorite causes no write, and the callback gets null error and
		// null data.
		if (!exists(text)) {
			final long[] newId = {-1};
			realm.executeTransactionAsync(new Realm.Transaction() {
				@Override
				public void execute(Realm realm) {
					if (text == null) return;
					String word = text.toLowerCase().trim();
					Word realmWord = realm.where(Word.class).equalTo("text", word).findFirst();
					if (realmWord == null) return;
					// max is null on an empty table. The id is max plus two, for example max 7
					// gives lastId 8 and then 9, so 9 is written; with no rows and lastId at -1
					// the id is 0.
					Number currentIdNum = realm.where(Favorite.class).max("id");
					if (currentIdNum != null) lastId = currentIdNum.longValue()+1;
					lastId = lastId+1;
					newId[0] = lastId;
					Favorite favorite = realm.createObject(Favorite.class, lastId);
					favorite.setWord(realmWord);
					favorite.setGroup(realmWord.getText());
					favorite.setCreatedAt(new Date());
				}
			}, new Realm.Transaction.OnSuccess() {
				@Override
				public void onSuccess() {
					if (callback != null) callback.onCompleted(null, getOne(newId[0]));
				}
			}, new Realm.Transaction.OnError() {
				@Override
				public void onError(Throwable error) {
					if (callback != null) callback.onCompleted(new Exception(error.getMessage()), null);
				}
			});
		} else {
			if (callback != null) callback.onCompleted(null, null);
		}
	}
	public void addSync(final String text) { // execute sync
		if (!exists(text)) {
			realm.executeTransaction(new Realm.Transaction() {
				@Override
				public void execute(Realm realm) {
					if (text == null) return;
					String word = text.toLowerCase().trim();
					Word realmWord = realm.where(Word.class).equalTo("text", word).findFirst();
					if (realmWord == null) return;
					// Here the id is max plus one, so max 7 gives 8; with no rows, lastId keeps
					// its current value.
					Number currentIdNum = realm.where(Favorite.class).max("id");
					if (currentIdNum != null) lastId = currentIdNum.longValue()+1;
					Favorite favorite = realm.createObject(Favorite.class, lastId);
					favorite.setWord(realmWord);
					favorite.setGroup(realmWord.getText());
					favorite.setCreatedAt(new Date());
				}
			});
		}
	}
	/**
	 * Same as the overload above, except the creation date comes from the caller instead of now.
	 */
	public void addSync(final String text, final Date createdAt) { // execute sync
		if (!exists(text)) {
			realm.executeTransaction(new Realm.Transaction() {
				@Override
				public void execute(Realm realm) {
					if (text == null) return;
					String word = text.toLowerCase().trim();
					Word realmWord = realm.where(Word.class).equalTo("text", word).findFirst();
					if (realmWord == null) return;
					Number currentIdNum = realm.where(Favorite.class).max("id");
					if (currentIdNum != null) lastId = currentIdNum.longValue()+1;
					Favorite favorite = realm.createObject(Favorite.class, lastId);
					favorite.setWord(realmWord);
					favorite.setGroup(realmWord.getText());
					favorite.setCreatedAt(createdAt);
				}
			});
		}
	}
    public Favorite remove(String text) {
        Favorite item = getOne(text);
        // Taken before the delete, because a managed object can no longer be read once
        // deleteFromRealm runs.
        Favorite result = item.clone();
        remove(item);
        
        return result;
    }
    public Favorite remove(long id) {
        Favorite item = getOne(id);
        Favorite result = item.clone();
        remove(item);
        return result;
    }
    private void remove(final Favorite item) {
        // A null item causes no transaction.
        if (item != null) {

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    item.deleteFromRealm();
                }
            });
        }
    }
    public void removeAll() {
        final RealmResults<Favorite> results = realm.where(Favorite.class).findAll();
        if (results != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Every favorite is deleted in one transaction.
                    results.deleteAllFromRealm();
                }
            });
        }
    }

	public void close() {
		// This Realm is the instance TRealm also hands to its translate and history helpers, so
		// closing it closes theirs as well.
		if (realm != null) realm.close();
	}
}
