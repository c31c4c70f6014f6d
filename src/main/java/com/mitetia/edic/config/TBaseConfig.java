/*
 * Base for settings holders that keep one SharedPreferences and read and write it through load and
 * save.
 */
package com.mitetia.edic.config;

import android.content.SharedPreferences;

public abstract class TBaseConfig {
	protected SharedPreferences mPrefs;
	
	public TBaseConfig(SharedPreferences prefs) {
		mPrefs = prefs;
	}

	protected abstract void load();

	protected abstract void save();
}
