/*
 * Holds app-level state in the default SharedPreferences: stored version codes, the first-run
 * flag, database version and list sort order. It also owns the main and translate preference
 * objects, which share the same preferences. The constructor loads stored values, then initialize
 * compares the installed version code with the stored one to set the first-run and migration
 * flags, and saves. The stored version code only advances when setFirstRun is called, so until
 * then every launch counts as a first run.
 */
package com.mitetia.edic.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

import com.mitetia.edic.R;
import com.mitetia.edic.enums.ListSortType;

public class TConfiguration extends TBaseConfig {
	private Context mContext;
	private MainPreferences mMainPref;
	private TranslatePreferences mTranslatePref;

	private static String ID = "config_";
	private boolean firstRun = true; 					// Running after a first install or an upgrade
	private String versionName = ""; 						// Application version name
	private long versionCode = 0; 					// Previous application version code
	private long pVersionCode = 0;					// Version code before the last upgrade

	private ListSortType sortOrder = ListSortType.Alphabet_Asc;
	
	private String version = "";
	private String oldVersion = "";
	
	private int dbVersion = 1; 			// Database version
	private boolean showUpdates = false; 					// Show updates dialog
	private boolean internalCopy = false;					// Copy database to Internal storage

	String nVersionName = null;
	long nVersionCode = 0;
	private boolean dbMigrationRequired = false;

	public TConfiguration(Context context) {
		// super gets null because the default preferences need the context; mPrefs is assigned
		// next and must be set before the sub-preferences are built and load runs.
		super(null);
		mContext = context;

		mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);

		mMainPref = new MainPreferences(mPrefs);
		mTranslatePref = new TranslatePreferences(mPrefs);

		// load must come before initialize, which compares against the stored versionCode and
		// dbVersion.
		load();
		initialize();
	}

	public SharedPreferences getPreferences() {
		return mPrefs;
	}

	public MainPreferences getMainPref() {
		return mMainPref;
	}

	public TranslatePreferences getTranslatePref() {
		return mTranslatePref;
	}


	private void initialize() {
		try {
			nVersionName =  mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0 ).versionName;
			// getLongVersionCode exists only from API 28 (P), so older devices read the int
			// versionCode.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
				nVersionCode =  mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0 ).versionCode;
			else
				nVersionCode =  mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0 ).getLongVersionCode();
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, nVersionCode stays 0, which takes the else branch and
			// clears firstRun.
			e.printStackTrace();
		}

		// Example: with stored versionCode 10 and installed 12, firstRun is set and pVersionCode
		// becomes 10. versionCode stays 10 until setFirstRun copies 12 in.
		if (nVersionCode > 0 && nVersionCode > versionCode) {
			firstRun = true;
			versionName = nVersionName;
			pVersionCode = versionCode;

			showUpdates = mContext.getResources().getBoolean(R.bool.app_show_updates);

			int nDbVersion = mContext.getResources().getInteger(R.integer.db_version);
			// Migration is flagged only when the resource database version rises, e.g. from 1 to
			// 2. dbVersion keeps the old version: TRealm compares it to migrate, and
			// applyMigration records the new one.
			if (nDbVersion > dbVersion)
				dbMigrationRequired = true;
		}
		else
		{
			firstRun = false;
		}

		// Saving here persists firstRun, versionName and pVersionCode, while versionCode keeps its
		// old value.
		save();
	}

	public String getVersionName() {
		return versionName;
	}

	public long getPreviousVersionCode() {
		return pVersionCode;
	}

	public String getVersion() {
		return version;
	}
	
	public String getOldVersion() {
		return oldVersion;
	}

	public int getDbVersion(){
		return dbVersion;
	}
	public void setDbVersion(int dbVersion) {
		this.dbVersion = dbVersion;
		save();
	}

	public boolean getShowUpdates() { return showUpdates; }
	
	public boolean isFirstRun() {
		return firstRun;
	}
	public void setFirstRun(boolean value) {
		// Recording nVersionCode here is what ends the first-run state on later launches.
		versionCode = nVersionCode;
		firstRun = value;
		save();
	}

	public ListSortType getSortOrder() {
		return sortOrder;
	}
	public void setSortOrder(ListSortType sort) {
		sortOrder = sort;
		save();
	}

	public boolean isInternalCopy() {
		return internalCopy;
	}
	public void setInternalCopy(boolean internalCopy) { this.internalCopy = internalCopy; }


	@Override
	public void save() {
		// internalCopy is not among the written keys, so it lives only in memory.
		SharedPreferences.Editor editor = mPrefs.edit();
		
		editor.putBoolean(ID + "build", firstRun);
		editor.putString(ID + "version", versionName);
		editor.putLong(ID + "version_code", versionCode);
		editor.putLong(ID + "p_version_code", pVersionCode);
		
		editor.putInt(ID + "db_version", dbVersion);
		// Sort order is stored as the enum ordinal, so reordering the ListSortType constants
		// changes which order a stored value maps to on load.
		editor.putInt(ID + "sort_order", sortOrder.ordinal());
		
		// commit writes synchronously before returning.
		editor.commit();
	}

	@Override
	public void load() {
		firstRun = mPrefs.getBoolean(ID + "build", firstRun);
		versionName = mPrefs.getString(ID + "version", versionName);
		versionCode = mPrefs.getLong(ID + "version_code", versionCode);
		pVersionCode = mPrefs.getLong(ID + "p_version_code", pVersionCode);

		dbVersion = mPrefs.getInt(ID + "db_version", dbVersion);
		sortOrder = ListSortType.values()[mPrefs.getInt(ID + "sort_order", sortOrder.ordinal())];
	}

	public void reloadConfig() {
		// Only the main preferences are re-read; the translate preferences and this object's own
		// fields keep their in-memory values.
		mMainPref.load();
	}
}
