/*
 * Keeps the translate screen's view state in SharedPreferences under keys prefixed "translate_":
 * the current lemma, plus visibility, scroll position and offset for the search, result and
 * details panes. The constructor loads stored values. Most setters then call save, which rewrites
 * every persisted field in one synchronous commit.
 */
package com.mitetia.edic.config;

import android.content.SharedPreferences;

public class TranslatePreferences extends TBaseConfig {
	private static String ID = "translate_";

	private String lemma;
	/**
	 * recentLemma is never saved or loaded, so it is lost whenever this object is rebuilt.
	 */
	private String recentLemma;

	private boolean searchVisible;
	private int searchPosition;
	private int searchOffset;

	private boolean resultVisible;
	private int resultPosition;
	private int resultOffset;

	private boolean detailsVisible;
	private int detailsOffset;

	public TranslatePreferences(SharedPreferences prefs) {
		super(prefs);
		load();
	}

	public String getLemma() {
		return lemma;
	}
	public void setLemma(String lemma) {
		this.lemma = lemma;
		save();
	}

	public String getRecentLemma() {
		return recentLemma;
	}
	public void setRecentLemma(String recentLemma) {
		this.recentLemma = recentLemma;
	}

	public boolean isSearchVisible() {
		return searchVisible;
	}

	public void setSearchVisible(boolean searchVisible) {
		this.searchVisible = searchVisible;
		save();
	}

	public int getSearchPosition() {
		return searchPosition;
	}
	public void setSearchPosition(int searchPosition) {
		this.searchPosition = searchPosition;
		save();
	}

	public int getSearchOffset() {
		return searchOffset;
	}
	public void setSearchOffset(int searchOffset) {
		this.searchOffset = searchOffset;
		save();
	}

	public boolean isResultVisible() { return resultVisible; }
	public void setResultVisible(boolean resultVisible) {
		this.resultVisible = resultVisible;
		save();
	}

	public int getResultPosition() {
		return resultPosition;
	}
	public void setResultPosition(int resultPosition) {
		this.resultPosition = resultPosition;
		save();
	}

	public int getResultOffset() {
		return resultOffset;
	}
	public void setResultOffset(int resultOffset) {
		this.resultOffset = resultOffset;
		save();
	}

	public boolean isDetailsVisible() { return detailsVisible; }
	/**
	 * The details setters don't call save; their values reach storage only when another setter or
	 * an explicit save commits.
	 */
	public void setDetailsVisible(boolean detailsVisible) {
		this.detailsVisible = detailsVisible;
	}

	public int getDetailsOffset() {
		return detailsOffset;
	}
	public void setDetailsOffset(int detailsOffset) {
		this.detailsOffset = detailsOffset;
	}

	@Override
	public void save() {
		SharedPreferences.Editor editor = mPrefs.edit();

		// Every persisted field is written on each call, so a save from any setter also flushes
		// values set earlier by the non-saving setters.
		editor.putString(ID + "lemma", lemma);
		editor.putBoolean(ID + "search_visible", searchVisible);
		editor.putInt(ID + "search_position", searchPosition);
		editor.putInt(ID + "search_offset", searchOffset);

		editor.putBoolean(ID + "result_visible", resultVisible);
		editor.putInt(ID + "result_position", resultPosition);
		editor.putInt(ID + "result_offset", resultOffset);

		editor.putBoolean(ID + "details_visible", detailsVisible);
		editor.putInt(ID + "details_offset", detailsOffset);
		
		// commit blocks until the write finishes, and each saving setter pays this cost.
		editor.commit();
	}

	@Override
	public void load() {
		// Defaults on a fresh install are an empty lemma, the search pane visible, the result and
		// details panes hidden, and all positions and offsets 0.
		lemma = mPrefs.getString(ID + "lemma", "");

		searchVisible = mPrefs.getBoolean(ID + "search_visible", true);
		searchPosition = mPrefs.getInt(ID + "search_position", 0);
		searchOffset = mPrefs.getInt(ID + "search_offset", 0);

		resultVisible = mPrefs.getBoolean(ID + "result_visible", false);
		resultPosition = mPrefs.getInt(ID + "result_position", 0);
		resultOffset = mPrefs.getInt(ID + "result_offset", 0);

		detailsVisible = mPrefs.getBoolean(ID + "details_visible", false);
		detailsOffset = mPrefs.getInt(ID + "details_offset", 0);
	}

}
