/*
 * Tests the settings screen under Robolectric: each test changes a preference as a user would,
 * goes back to main, and checks where the new value is used. The setup registers one
 * text-to-speech engine before the app starts and opens settings through the main menu. It follows
 * the intent that the menu item started, then pauses and stops main so that closeSettings can
 * restart it as a return from settings would. The fields hold the main activity, the settings
 * controller and that controller's first fragment. A test that reopens settings replaces the last
 * two fields.
 */
package com.mitetia.edic;

import static com.mitetia.edic.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.preference.ListPreference;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitetia.edic.Helpers.SeekBarPreference;
import com.mitetia.edic.fragments.FavoritesFragment;
import com.mitetia.edic.fragments.TranslateFragment;
import com.mitetia.edic.views.adapters.RvSimpleAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private MainActivity main;
    private ActivityController<SettingsActivity> settings;
    private PreferenceFragment screen;

    @Before
    public void openSettings() {
        // The device has one text-to-speech engine.
        ResolveInfo engine = new ResolveInfo();
        engine.serviceInfo = new ServiceInfo();
        engine.serviceInfo.packageName = "com.example.tts";
        engine.serviceInfo.name = "Engine";
        engine.serviceInfo.applicationInfo = new ApplicationInfo();
        // The engine is registered for the TTS service action before start, so the voice engine
        // list offered later contains it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE), engine);
        main = start();
        shadowOf(main).clickMenuItem(R.id.menu_preferences);
        Intent intent = nextStarted(main);
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // Main is paused and stopped here to match closeSettings, which restarts and resumes it.
        mainController.pause().stop();
        settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        idle();
        // setup has run create, start and resume, and the preference screen is the first fragment
        // of the activity's fragment manager.
        screen = (PreferenceFragment) settings.get().getFragmentManager().getFragments().get(0);
    }

    /** The user picks a value: the change listener first, then the stored value. */
    private void choose(Preference preference, Object value) {
        // The listener must return true to accept the value. The casts assume a list preference
        // gets a String and a multi-select gets a Set of strings.
        assertTrue(preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value));
        if (preference instanceof ListPreference) ((ListPreference) preference).setValue((String) value);
        if (preference instanceof MultiSelectListPreference) ((MultiSelectListPreference) preference).setValues((Set<String>) value);
    }

    /** Back from settings to the main screen. */
    private void closeSettings() {
        // Destroying settings and restarting main stands in for the back press, and idling lets
        // the work main does on resume finish.
        settings.pause().stop().destroy();
        mainController.restart().resume();
        idle();
    }

    /**
     * Types the word, sends the keyboard search action, and returns result row 1, the first sense
     * card below the part-of-speech header in row 0.
     */
    private View lookUp(String word) {
        View translate = fragment(main, TranslateFragment.class).getView();
        EditText field = translate.findViewById(R.id.fragment_translate_text);
        field.setText(word);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        return row(translate.findViewById(R.id.fragment_translate_result_recyclerview), 1);
    }

    private static boolean open(View card, int section) {
        // A section counts as open when its contents view is visible.
        return card.findViewById(section).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theFontSizeIsStoredAndAppliedToTheTranslateTabAndTheLists() {
        ListPreference fontSize = (ListPreference) screen.findPreference("prefs_font_size");
        // The summary shows the chosen entry's label, and the value "3" shows as "Huge".
        assertEquals("Normal", fontSize.getSummary());
        choose(fontSize, "3");
        assertEquals("Huge", fontSize.getSummary());
        assertEquals("3", PreferenceManager.getDefaultSharedPreferences(main).getString("prefs_font_size", null));
        closeSettings();

        EditText field = fragment(main, TranslateFragment.class).getView().findViewById(R.id.fragment_translate_text);
        // The field's text size in pixels divided by scaledDensity gives sp, and size "3" comes
        // out as 24 sp.
        assertEquals(24f, field.getTextSize() / main.getResources().getDisplayMetrics().scaledDensity, 0.01);
        RecyclerView favorites = fragment(main, FavoritesFragment.class).getView().findViewById(R.id.fragment_favorites_recyclerview);
        // The favorites adapter may not be set yet, so the wait checks for it before reading its
        // font size.
        waitFor(() -> favorites.getAdapter() != null && ((RvSimpleAdapter) favorites.getAdapter()).getFontSize() == 24f);
    }

    @Test
    public void eachSectionOpensByDefaultOnlyWhenChosen() {
        MultiSelectListPreference sections = (MultiSelectListPreference) screen.findPreference("prefs_translation_defaults");
        // Choosing only "2" opens antonyms alone, and later "0" with "3" opens examples and
        // hypernyms while synonyms stay closed.
        choose(sections, Set.of("2"));
        closeSettings();
        View big = lookUp("big");
        assertTrue(open(big, R.id.recyclerview_translate_antonyms_contents));
        assertFalse(open(big, R.id.recyclerview_translate_examples_contents));
        assertFalse(open(big, R.id.recyclerview_translate_synonyms_contents));

        mainController.pause().stop();
        // Settings is opened a second time directly by intent. The fields are replaced so that
        // choose and closeSettings act on the new instance.
        settings = Robolectric.buildActivity(SettingsActivity.class, new Intent(main, SettingsActivity.class)).setup();
        screen = (PreferenceFragment) settings.get().getFragmentManager().getFragments().get(0);
        choose(screen.findPreference("prefs_translation_defaults"), Set.of("0", "3"));
        closeSettings();
        View car = lookUp("car");
        assertTrue(open(car, R.id.recyclerview_translate_examples_contents));
        assertTrue(open(car, R.id.recyclerview_translate_hypernyms_contents));
        assertFalse(open(car, R.id.recyclerview_translate_synonyms_contents));
    }

    @Test
    public void theVoiceEngineAndSpeechRateAreStoredAndAppliedToTheVoice() {
        ListPreference engine = (ListPreference) screen.findPreference("prefs_voice_engine");
        assertEquals("com.example.tts", engine.getEntryValues()[0]);
        // The first engine has no English; the one picked has.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertFalse(App.getInstance().getVoiceService().isTTSLanguageSupported());
        // English is added before the pick, so the engine set up for the pick finds it.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en"));
        choose(engine, "com.example.tts");
        assertEquals("com.example.tts", engine.getSummary());
        assertEquals("com.example.tts", PreferenceManager.getDefaultSharedPreferences(main).getString("prefs_voice_engine", null));
        // The latest TextToSpeech instance reports its init by hand, and after that the voice
        // service reports the picked engine and English support.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("com.example.tts", App.getInstance().getVoiceService().getEngine());
        assertTrue(App.getInstance().getVoiceService().isTTSLanguageSupported());

        SeekBarPreference rate = (SeekBarPreference) screen.findPreference("prefs_speech_rate");
        assertEquals("5 (normal)", rate.getSummary());
        // getView with null arguments inflates a new row, and the bar and its label are read from
        // that row.
        View view = rate.getView(null, null);
        SeekBar bar = view.findViewById(R.id.preference_seekbar);
        assertEquals(5, bar.getProgress());

        // The user drags the bar to 8 and lets go.
        bar.setProgress(8);
        // The preference's listener methods are called directly in the order a drag gives. First
        // comes the change with fromUser true, which updates the label to "8\nfast". Then comes
        // the end of the touch, which stores the value.
        rate.onProgressChanged(bar, 8, true);
        assertEquals("8\nfast", ((TextView) view.findViewById(R.id.preference_seekbar_text)).getText().toString());
        rate.onStopTrackingTouch(bar);

        // The level is stored as the int 8. Level 5 is shown as normal, and level 8 gives a speech
        // rate of 1.6.
        assertEquals(8, PreferenceManager.getDefaultSharedPreferences(main).getInt("prefs_speech_rate", 0));
        assertEquals("8 (fast)", rate.getSummary());
        assertEquals(1.6f, App.getInstance().getVoiceService().getSpeechRate(), 0.001);
    }

    @Test
    public void theClipboardServiceSwitchIsLeftOutAboveAndroidP() {
        // At the API level these tests run at, the screen has no service switch but does show the
        // ad banner.
        assertNull(screen.findPreference("prefs_service"));
        assertNotNull(settings.get().findViewById(R.id.activity_settings_ad_banner));
    }
}
