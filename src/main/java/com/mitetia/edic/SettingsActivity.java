/*
 * Shows the app's settings as a single general preference fragment and reacts to each change by
 * updating the voice service, the translation service and the preference summaries. The activity's
 * onCreate stores itself and the voice service in static fields. The fragment's onCreate then
 * fills the static preference fields, attaches the one shared change listener to them, and calls
 * updateSummary to show the current values. The static listener and updateSummary read those
 * static fields, so they work only after both onCreate methods have run. Ads load into a banner
 * unless the user is premium, and the config is reloaded whenever the fragment pauses.
 */
package com.mitetia.edic;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mitetia.edic.Helpers.AppCompatPreferenceActivity;
import com.mitetia.edic.Helpers.SeekBarPreference;
import com.mitetia.edic.Helpers.Utils;
import com.mitetia.edic.core.TVoiceService;
import com.mitetia.edic.interfaces.ISeekBarValueChanged;
import com.mitetia.edic.service.EdtServiceController;

import java.util.List;

public class SettingsActivity extends AppCompatPreferenceActivity {

    /**
     * These static fields are shared by the activity, its static listener and the nested fragment;
     * they are set in the two onCreate methods and kept until they are overwritten.
     */
    private static Activity mContext;
    private static TVoiceService mVoiceService;
    private static ListPreference mFontSize, mVoiceEngine;
    private static MultiSelectListPreference mTranslationDefaults;
    private static SwitchPreference mTService;
    private static SeekBarPreference mSpeechRateBar;

    @Override
    public void onConfigurationChanged( Configuration c )
    {
        super.onConfigurationChanged( c );
    }

    /**
     * Maps a speech rate to a hint around the midpoint 5: for example, 3 gives the slow hint, 5
     * the normal hint and 7 the fast hint. It needs mContext to be set.
     */
    private static String getSpeechRateState( int rate )
    {
        String state = Utils.getString(mContext,R.string.prefs_voice_hint_normal);

        if( rate < 5 )
            state = Utils.getString(mContext,R.string.prefs_voice_hint_slow);
        else if ( rate > 5 )
            state = Utils.getString(mContext,R.string.prefs_voice_hint_fast);

        return state;
    }

    private static boolean isXLargeTablet( Context context )
    {
        // Masks the size bits out of screenLayout, so any size at or above XLARGE counts;
        // onIsMultiPane uses this to decide between one pane and two.
        return (context.getResources().getConfiguration().screenLayout
            & Configuration.SCREENLAYOUT_SIZE_MASK)
            >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * Only attaches the shared listener; it does not copy the current value into the summary,
     * which updateSummary does separately when the fragment is created.
     */
    private static void bindPreferenceSummaryToValue( Preference preference )
    {
        preference.setOnPreferenceChangeListener( sBindPreferenceSummaryToValueListener );
    }

    /**
     * Dispatches on the preference key for every preference bound in the fragment; keys without a
     * case, such as the translation defaults, are simply accepted. Returning true lets each new
     * value be stored.
     */
    private static Preference.OnPreferenceChangeListener sBindPreferenceSummaryToValueListener =
        new Preference.OnPreferenceChangeListener()
        {
            @Override
            public boolean onPreferenceChange( Preference preference, Object value )
            {

                String stringValue = value.toString();

                String key = preference.getKey();
                switch (key) {

                    case "prefs_speech_rate":
                        // The value's text is parsed as an integer; for example, 7 goes to the
                        // voice service, if there is one, and the summary shows 7 followed by the
                        // fast hint in parentheses.
                        int speed = Integer.parseInt(stringValue);

                        if (mVoiceService != null)
                            mVoiceService.setSpeechRate(speed);

                        mSpeechRateBar.setSummary(String.valueOf(speed) + " (" + getSpeechRateState(speed) + ")");
                        break;
                    case "prefs_service":
                        // The switch delivers a Boolean, which the cast unboxes; the choice is
                        // saved to the main config before the service is started or stopped.
                        boolean enableService = (boolean) value;
                        App.getInstance().getConfig().getMainPref().setTranslationService(enableService);

                        if (enableService) {
                            EdtServiceController.startService(SettingsActivity.mContext);
                        } else {
                            EdtServiceController.stopService(SettingsActivity.mContext);
                        }

                        break;

                    case "prefs_font_size":
                        // The list value is parsed as an integer, for example 2, which
                        // updateSummary turns into the large font label; that call also rereads
                        // the engine and speech rate summaries from stored preferences.
                        updateSummary(Integer.parseInt(stringValue));
                        break;

                    case "prefs_voice_engine":

                        String engine = value.toString();
                        // Switches engine only when it differs from the current one or none is
                        // set; with no voice service, neither the engine nor the summary changes.
                        if (mVoiceService != null && (mVoiceService.getEngine() == null || !mVoiceService.getEngine().equals(engine))) {
                            mVoiceService.setEngine(engine, null);
                            mVoiceEngine.setSummary(engine);
                        }

                        break;
                }

                return true;
            }
        };

    @Override
    protected void onCreate(Bundle savedInstanceState )
    {
        // Stored statically so the static listener and updateSummary can reach this activity and
        // the voice service.
        mContext = this;
        mVoiceService = App.getInstance().getVoiceService();

        // Open the general settings fragment directly instead of the header list
        if( getIntent().getStringArrayExtra( PreferenceActivity.EXTRA_SHOW_FRAGMENT ) == null )
            getIntent().putExtra( PreferenceActivity.EXTRA_SHOW_FRAGMENT, GeneralPreferenceFragment.class.getName());

        // The show-fragment extra is filled in before this call because PreferenceActivity reads
        // it in its onCreate to open that fragment instead of the header list.
        super.onCreate( savedInstanceState );
        setupActionBar();
    }

    private void setupActionBar()
    {
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, for example under a theme without an action bar, so
        // setup is skipped in that case.
        if( actionBar != null ) {
            // Show the Up button in the action bar.
            actionBar.setDisplayHomeAsUpEnabled( true );
            actionBar.setTitle(Utils.getString(this,R.string.prefs_title));
        }
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item )
    {
        int id = item.getItemId();
        // For the Up button the parent handler gets the first chance; if it does not consume the
        // event, the activity finishes.
        if( id == android.R.id.home ) {
            if (!super.onMenuItemSelected(featureId, item)) {
                finish();
            }

            return true;
        }

        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onIsMultiPane()
    {
        return isXLargeTablet( this );
    }

    @Override
    public void onBuildHeaders( List<PreferenceActivity.Header> target )
    {
        // Builds the header list from the pref_headers resource for the case where
        // PreferenceActivity shows headers rather than a fragment.
        loadHeadersFromResource( R.xml.pref_headers, target );
    }

    @Override
    protected boolean isValidFragment( String fragmentName )
    {
        // Only this one fragment class may be opened through the show-fragment extra; any other
        // name is rejected.
        return GeneralPreferenceFragment.class.getName().equals( fragmentName );
    }

    public static class GeneralPreferenceFragment extends PreferenceFragment
    {


        /**
         * Filled by ButterKnife.bind in onCreateView, so it is null until the view exists; that is
         * why the lifecycle methods check it.
         */
        @BindView(R.id.activity_settings_ad_banner)
        AdView mAdBanner;

        @Override
        public void onCreate( Bundle savedInstanceState )
        {
            super.onCreate( savedInstanceState );
            // The theme is applied to the host activity before the preferences are inflated from
            // the resource.
            getActivity().setTheme(R.style.Base_Theme_EDictionary_ActionBar);

            addPreferencesFromResource( R.xml.pref_general );

            // These write into the outer class's static fields, which the static listener and
            // updateSummary rely on; each key must match one in pref_general or the field is null.
            mFontSize = (ListPreference)findPreference("prefs_font_size");
            mTService = (SwitchPreference) findPreference("prefs_service");
            mTranslationDefaults = (MultiSelectListPreference)findPreference("prefs_translation_defaults");
            mVoiceEngine = (ListPreference)findPreference("prefs_voice_engine");
            mSpeechRateBar = (SeekBarPreference)findPreference("prefs_speech_rate");

            bindPreferenceSummaryToValue(mFontSize);
            bindPreferenceSummaryToValue(mTService);
            bindPreferenceSummaryToValue(mTranslationDefaults);
            bindPreferenceSummaryToValue(mVoiceEngine);
            bindPreferenceSummaryToValue(mSpeechRateBar);

            // Above Android P the translation service switch is disabled and removed from the
            // screen, though its listener stays attached.
            if( Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                mTService.setEnabled(false);
                mTService.setShouldDisableView(true);

                getPreferenceScreen().removePreference(mTService);
            }

            // The engine list is filled first, then the summaries are set from the stored font
            // size, engine and speech rate.
            initPreferences();
            updateSummary(App.getInstance().getConfig().getMainPref().getFontSize());
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.activity_settings, container, false);

            // Binds mAdBanner from the inflated layout; this must happen before initAds uses the
            // banner.
            ButterKnife.bind(this,view);

            // Premium users get no ad request, so the banner keeps the visibility the layout gives
            // it.
            if( !App.getInstance().isPremium() ) {
                initAds();
            }

            return view;
        }

        private void initAds()
        {
            AdRequest.Builder adRequest = new AdRequest.Builder();

            // The banner is made visible only once an ad has actually loaded.
            mAdBanner.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mAdBanner.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }
            });

            mAdBanner.loadAd(adRequest.build());
        }

        private void initPreferences()
        {
            ListPreference voiceEngineList = (ListPreference)findPreference("prefs_voice_engine");
            setListPreferenceData(voiceEngineList);

            // While the user drags, the bar's own text shows the value and the hint on two lines;
            // the summary is updated through the change listener instead.
            mSpeechRateBar.setSeekBarChangeListener(new ISeekBarValueChanged() {
                @Override
                public void onChange(int value) {
                    mSpeechRateBar.setText(value + "\n" + getSpeechRateState(value));
                }
            });
        }

        private void setListPreferenceData(ListPreference lp)
        {
            // Reads the voice service from App on each call rather than from the static field.
            String defaultEngine = App.getInstance().getVoiceService().getDefaultEngine();
            String[][] result = App.getInstance().getVoiceService().getEngines();

            // With no engine data, the engine choice is disabled and keeps the entries from its
            // resource.
            if( result == null || result.length == 0 ) {
                Preference pref = findPreference("prefs_voice_engine");
                pref.setEnabled(false);

                return;
            }

            // getEngines returns two parallel rows, labels in row 0 and stored values in row 1, so
            // labels[i] is shown for values[i].
            String[] labels = result[0];
            String[] values = result[1];
            int labelsLength = labels != null ? labels.length : 0;

            if( labelsLength > 0 ) {
                // Entries are replaced only when there is at least one label; if nothing was
                // stored yet, the service's default engine becomes the selected value.
                lp.setEntries(labels);
                lp.setEntryValues(values);

                // set default engine
                if (lp.getValue().length() == 0 && defaultEngine != null)
                    lp.setValue(defaultEngine);
            }
        }

        @Override
        public void onResume()
        {
            super.onResume();

            // The banner's resume, pause and destroy follow the fragment's lifecycle.
            if( mAdBanner != null )
                mAdBanner.resume();

            // Removes any padding on the container that holds the fragment's view, so the view
            // fills it.
            if( getView() != null && getView().getParent() != null ) {
                View parent = (View)getView().getParent();
                if( parent != null ) {
                    parent.setPadding(0,0,0,0);
                }
            }
        }

        @Override
        public void onPause()
        {
            super.onPause();

            // reload config if something is changed
            App.getInstance().getConfig().reloadConfig();

            if( mAdBanner != null )
                mAdBanner.pause();

        }

        @Override
        public void onDestroy()
        {
            super.onDestroy();

            if( mAdBanner != null )
                mAdBanner.destroy();
        }

    }

    /**
     * Sets the font, voice engine and speech rate summaries, and is called on fragment creation
     * and on each font size change. Font values 0 to 3 map to small, normal, large and huge, and
     * any other value keeps the normal label. The engine and rate come from default shared
     * preferences, falling back to the service's default engine and to rate 5.
     */
    private static void updateSummary(int fontSize)
    {
        // Any exception is caught and ignored, so a failure part way through leaves the earlier
        // summaries set and skips the rest.
        try {

            String defaultValue = Utils.getString(mContext,R.string.prefs_font_normal);
            switch (fontSize) {

                case 0:
                    defaultValue = Utils.getString(mContext,R.string.prefs_font_small);
                    break;
                case 1:
                    defaultValue = Utils.getString(mContext,R.string.prefs_font_normal);
                    break;

                case 2:
                    defaultValue = Utils.getString(mContext,R.string.prefs_font_large);
                    break;

                case 3:
                    defaultValue = Utils.getString(mContext,R.string.prefs_font_huge);
                    break;

            }

            mFontSize.setSummary(defaultValue);

            // set voice list summary
            String defaultEngine = App.getInstance().getVoiceService().getDefaultEngine();
            String prefValue = PreferenceManager.getDefaultSharedPreferences(mContext)
                .getString("prefs_voice_engine",defaultEngine);

            mVoiceEngine.setSummary(prefValue);

            // 5 is the midpoint used by getSpeechRateState, so a rate with no stored value shows 5
            // with the normal hint.
            int defaultSpeechRate = 5;
            int speechRate = PreferenceManager.getDefaultSharedPreferences(mContext)
                .getInt("prefs_speech_rate",defaultSpeechRate);

            mSpeechRateBar.setSummary(String.valueOf(speechRate) + " (" + getSpeechRateState(speechRate) + ")");

        }catch (Exception ex){ }
    }
}
