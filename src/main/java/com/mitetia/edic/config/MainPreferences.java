/*
 * Reads the main settings values from SharedPreferences into fields: font size, speech engine and
 * rate, the translation service switch and a set of default translation sections. The constructor
 * fills the default set before calling load, so those defaults apply when no set is stored.
 * TConfiguration.reloadConfig calls load again to pick up changed values.
 */
package com.mitetia.edic.config;

import android.content.SharedPreferences;
import android.os.Build;

import java.util.HashSet;
import java.util.Set;

public class MainPreferences extends TBaseConfig {
    private int fontSize = 1;
    private String speechEngine = null;
    private Set<String> translationDefaults;
    public int speechRate = 5;
    public boolean translationService = true;

    public MainPreferences(SharedPreferences prefs) {
        super(prefs);

        // Positions "0" and "1" make examples and synonyms on by default; see
        // getTranslationDefaultValue.
        translationDefaults = new HashSet<>();
        translationDefaults.add("0");
        translationDefaults.add("1");

        load();
    }

    public String getSpeechEngine() {
        return speechEngine;
    }
    public int getSpeechRate() {
        return speechRate;
    }

    public boolean isTranslationServiceEnabled() {
        return translationService;
    }
    public void setTranslationService(boolean translationService) {
        this.translationService = translationService;
        save();
    }

    public int getFontSize() {
        return fontSize;
    }
    public Set<String> getTranslationDefaults() { return translationDefaults; }
    public boolean getTranslationDefaultValue(String name) {
        // Maps a section name to its position and checks whether that position, as a string, is in
        // the set. For example, "antonyms" gives 2, and "2" is absent from the defaults, so the
        // result is false. Unknown names keep -1 and give false.
        int position = -1;

        switch (name) {
            case "examples":
                position = 0;
                break;
            case "synonyms":
                position = 1;
                break;
            case "antonyms":
                position = 2;
                break;
            case "kindof":
                position = 3;
                break;
            case "kinds":
                position = 4;
                break;
        }

        return (translationDefaults != null && position >= 0) ?
                translationDefaults.contains(String.valueOf(position)) : false;
    }

    @SuppressWarnings({"HardCodedStringLiteral", "StringToUpperCaseOrToLowerCaseWithoutLocale"})
    @Override
    public void load() {
        // On SDK above O_MR1 the default for the service switch becomes false; a stored value
        // still overrides it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1)
            translationService = false;

        // Font size is stored as a string and parsed to int, with the current field as the
        // fallback.
        fontSize = Integer.parseInt(mPrefs.getString("prefs_font_size",
                String.valueOf(fontSize)));
        speechEngine = mPrefs.getString("prefs_voice_engine", speechEngine);
        speechRate = mPrefs.getInt("prefs_speech_rate", speechRate);
        translationService =  mPrefs.getBoolean("prefs_service", translationService);
        translationDefaults = mPrefs.getStringSet("prefs_translation_defaults", translationDefaults);
    }

    @Override
    public void save() {

    }

}
