/*
 * Manages the encrypted Realm dictionary database, which is copied from a raw resource into the
 * app's files directory. The constructor initialises Realm, reads the schema version from
 * resources, and if the stored version differs, moves the existing file aside and flags a
 * migration. initialize opens an already-present file, while setup and setupSync copy the resource
 * first. postInitialize opens the Realm, builds the translate, favorite and history helpers on
 * that one instance, copies old favorites and history across, and only then marks the object
 * ready.
 */
package com.mitetia.edic.core.database;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.mitetia.edic.App;
import com.mitetia.edic.Helpers.IoUtils;
import com.mitetia.edic.Helpers.Utils;
import com.mitetia.edic.R;
import com.mitetia.edic.core.models.Favorite;
import com.mitetia.edic.core.models.History;
import com.mitetia.edic.core.models.Word;
import com.mitetia.edic.interfaces.ITaskCompleted;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.io.File;
import java.io.IOException;

public class TRealm {
	/**
	 * Raw resource copied to edic.realm by setup and setupSync.
	 */
	private static int DB_RAW = R.raw.edic;
	private final String TAG = "REALM_CORE";
	/**
	 * 75 MiB, which is 78,643,200 bytes; free space must exceed this only when the database file
	 * does not exist yet.
	 */
	private static final long DB_SIZE = (1024 * 1024 * 75);
	private static final String DB_NAME = "edic.realm";
	/**
	 * Overwritten in the constructor from R.integer.db_version, and used both as the Realm schema
	 * version and as the value saved after migration.
	 */
	private static long DB_VERSION = 1;
	private static final String DB_OLD_NAME = "edic.old";
	private Realm realm;
	private RealmConfiguration realmConfiguration;
	private Context mContext;
	private File dbFile = null;
	private boolean isReady = false;
	/**
	 * Set by checkForMigration in the constructor and read once by applyMigration during
	 * postInitialize.
	 */
	private boolean isMigrationRequired = false;
	private TRealmTranslate translate;
	private TRealmFavorite favorite;
	private TRealmHistory history;
	
	public TRealm(Context context) {
		mContext = context;
		Realm.init(context);
		// Must be loaded before checkForMigration compares it with the stored version.
		DB_VERSION = context.getResources().getInteger(R.integer.db_version);
		checkForMigration();
	}
	/**
	 * Opens the database only when the file already exists; otherwise isReady stays false and the
	 * caller must use setup or setupSync.
	 */
	public void initialize() {
		dbFile = getDatabaseFile();
		if(dbFile == null)return;
		if(dbFile.exists()){
			postInitialize();
		}
	}
	public void setup(final ITaskCompleted callback) {
		dbFile = getDatabaseFile();
		if(dbFile == null){
			callback.onCompleted(new IOException("Insufficient storage"),null);
			return;
		}
		IoUtils.copyResource(mContext, DB_RAW, dbFile.getPath(), new ITaskCompleted() {
			@Override
			public void onCompleted(Exception e, Object data) {
				// postInitialize runs even when the copy reported an error, and the callback comes
				// after it, receiving that error with null data.
				TRealm.this.postInitialize();
				if(callback != null)callback.onCompleted(e, null);
			}
		});
	}
	public void setupSync() {
		dbFile = getDatabaseFile();
		if(dbFile == null)return;
		// Blocks the calling thread for the whole copy. Opening is then posted to the main looper
		// so the Realm instance and helpers belong to the main thread, and isReady stays false
		// until that post runs.
		IoUtils.copyResourceSync(mContext, DB_RAW, dbFile.getPath());
		new Handler(mContext.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				TRealm.this.postInitialize();
			}
		});
	}
	public boolean isReady() {
		return isReady;
	}
	private void postInitialize() {
		// Order matters: the helpers need the open realm, migration writes through realm, and
		// isReady is set only after both.
		initRealm();
	    translate = new TRealmTranslate(realm);
	    favorite = new TRealmFavorite(realm);
	    history = new TRealmHistory(realm);
	    applyMigration();
	    isReady = true;
	}
	
	/**
	 * The key bytes are built from fixed text and a computed number encoded as UTF-8; the result
	 * is null if encoding throws.
	 */
	private byte[] getKey() {
		byte[] key = null;
		try {
		    int v = (int)(12 * Math.pow(2, 14));
		    String str2 = String.valueOf(v) + "G2^a653Fa8T0q~pr0009Kutd6";
		    String key_1 = "Er$22owQ03DflC8tYwrYY" + String.valueOf(v) + "iupd4D" + str2;
		    
		    key = key_1.getBytes("UTF8");
		} catch (Exception e) {
			Log.e(TAG, "db key - " + e.toString());
		}
		
		return key;
	}

	/**
	 * Current and old files use this same builder with the same key, differing only in name and
	 * schema version. allowWritesOnUiThread permits the synchronous transactions used on the main
	 * thread.
	 */
	private RealmConfiguration getRealmConfiguration(String name,long version,byte[] key){
		return new RealmConfiguration.Builder()
				.name(name)
				.encryptionKey(key)
				.schemaVersion(version)
				.allowWritesOnUiThread(true)
				.build();
	}
	private void initRealm() {
		realmConfiguration = getRealmConfiguration(DB_NAME,DB_VERSION,getKey());
		realm = Realm.getInstance(realmConfiguration);
		// Making it the default lets Realm.getDefaultInstance elsewhere open this same encrypted
		// file.
		Realm.setDefaultConfiguration(realmConfiguration);
    }

    public Realm getRealm() {
		return realm;
	}
	/**
	 * Opens a new instance on each call, which the caller must close; returns null before
	 * initRealm has run.
	 */
	public Realm getRealmInstance() {
		if (realmConfiguration == null) {
			return null;
		}
		return Realm.getInstance(realmConfiguration);
	}
	private void ErrMessage(int textId) {
	    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
	    builder.setMessage(Utils.getString(mContext,textId)).setCancelable(false)
	           .setTitle(Utils.getString(mContext,R.string.app_name))
	           .setPositiveButton(Utils.getString(mContext,R.string.app_msg_ok), new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	                    dialog.cancel();
	               }
	    });
	    AlertDialog alert = builder.create();
	    alert.show();
	}
	public TRealmTranslate getTranslate() {
		return translate;
	}
    public TRealmFavorite getFavorite() {
		return favorite;
	}
	public TRealmHistory getHistory() { return history; }

	/**
	 * Each favorite is re-linked by its lowercased, trimmed word text to a Word in the new
	 * database and skipped if none matches. History entries are copied directly. Both keep their
	 * old id and creation date, one transaction per item.
	 */
	private void applyMigration() {
		if (!isMigrationRequired) return;
		int oldDbVersion = App.getInstance().getConfig().getDbVersion();
		File oldDbFile = new File(mContext.getFilesDir(), DB_OLD_NAME);
		RealmConfiguration oldRealmConfiguration = getRealmConfiguration(DB_OLD_NAME, oldDbVersion, getKey());
		Realm oldRealm;
		try {
			oldRealm = Realm.getInstance(oldRealmConfiguration);
		} catch (Exception e) {
			// Returning here skips saving DB_VERSION, so the stored version still differs at the
			// next construction.
			return;
		}
		RealmResults<Favorite> favoriteRealmResults = oldRealm.where(Favorite.class).findAll();
		for (int i=0; i< favoriteRealmResults.size(); i++ ) {
			final Favorite item = favoriteRealmResults.get(i);
			realm.executeTransaction(new Realm.Transaction() {
				@Override
				public void execute(Realm realm) {
					if (item == null || item.getWord() == null) return;
					String word = item.getWord().getText().toLowerCase().trim();
					Word realmWord = realm.where(Word.class).equalTo("text", word).findFirst();
					if (realmWord == null) return;
					Favorite realmFavorite = realm.createObject(Favorite.class, item.getId());
					realmFavorite.setWord(realmWord);
					realmFavorite.setGroup(realmWord.getText());
					realmFavorite.setCreatedAt(item.getCreatedAt());
				}
			});
		}
		RealmResults<History> historyRealmResults = oldRealm.where(History.class).findAll();
		for (int i=0; i< historyRealmResults.size(); i++ ) {
			final History item = historyRealmResults.get(i);
			realm.executeTransaction(new Realm.Transaction() {
				@Override
				public void execute(Realm realm) {
					if (item == null || item.getWord() == null) return;
					String word = item.getWord().toLowerCase().trim();
					History realmHistory = realm.createObject(History.class, item.getId());
					realmHistory.setWord(word);
					realmHistory.setCreatedAt(item.getCreatedAt());
				}
			});
		}
		oldRealm.close();
		oldDbFile.delete();
		// Saved last, so the new version is recorded only after both copies finish and the old
		// file is deleted.
		App.getInstance().getConfig().setDbVersion((int) DB_VERSION);
	}

	// Moves the current database aside when the db version has changed
	private void checkForMigration() {
		if (App.getInstance().getConfig().getDbVersion() == DB_VERSION) return;
		File dbFile = new File(mContext.getFilesDir(), DB_NAME);
		File oldDbFile = new File(mContext.getFilesDir(), DB_OLD_NAME);
		// The rename result is ignored; migration is flagged even when no current file existed to
		// move.
		dbFile.renameTo(oldDbFile);
		isMigrationRequired = true;
	}
	private File getDatabaseFile() {
		File targetFile = new File(mContext.getFilesDir(), DB_NAME);
		if(targetFile.exists()) return targetFile;
		// An existing file is returned without a space check; a missing one needs more than
		// DB_SIZE bytes free on internal storage.
		if(IoUtils.getFreeSpace(IoUtils.StorageType.Internal) > DB_SIZE) return targetFile;
		if(App.getInstance().getMainActivity() != null){
			// The dialog is shown on the UI thread because this may run from setupSync's
			// background caller; with no main activity, null is returned silently.
			App.getInstance().getMainActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ErrMessage(R.string.app_msg_space_error);
				}
			});
		}

		return null;
	}
}
