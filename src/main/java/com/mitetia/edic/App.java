package com.mitetia.edic;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDexApplication;

import com.mitetia.edic.Helpers.IabUtils;
import com.mitetia.edic.config.TConfiguration;
import com.mitetia.edic.core.TVoiceService;
import com.mitetia.edic.core.database.TRealm;
import com.mitetia.edic.events.EIabStateChanged;
import com.mitetia.edic.firebase.Analytics;
import com.mitetia.edic.firebase.Crash;
import com.mitetia.edic.interfaces.IIabStateChanged;
import com.mitetia.edic.service.EdtServiceController;

import org.greenrobot.eventbus.EventBus;

public class App extends MultiDexApplication {
    private static final String TAG = "APP_START";

    public static boolean isAdsInitialized = false; // Whether Google ads is initialized
    public static boolean isIabInitialized = false; // Indicates if IAB is set up with success
    public static boolean isUiInitialized = false; // Indicates if Ui setup is completed
    public  static boolean isAdsSetupCompleted = false; // Inicates if Ads Setup is completed

    private static App instance; // Main instance
    private boolean initialized; // Set once the app reports it is initialized
    private boolean mActivityRecreate; // If app is recreating activity for resources reloading.
    private Context mContext;
    private MainActivity mMainActivity; // Referenced Main activity;
    private TConfiguration mConfig; // App configuration (from shared preferences)
    private Analytics mAnalytics;  // Firebase analytics instance
    private Crash mCrash; // Firebase crashlytics instance.
    private IabUtils mIab; // IAB Tools instance.
    private TRealm mRealm; // Realm instance
    private TVoiceService mVoiceService; // Voice service instance

    private int mPremium = -1; // Premium state (-1 for not initialized, 0 for normal or 1 for premium)

    public static App getInstance() {
        return instance;
    }
    public static Context getContext() {
        return getInstance().getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before initialize() so getInstance() and getContext() work for anything it calls;
        // before onCreate, getInstance() returns null.
        instance = this;

        initialize();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change marks the activity as recreating, so dispose() keeps the voice
        // service. Only setActivityRecreate() clears this flag.
        mActivityRecreate = true;
    }

    private void initialize() {
        mContext = getApplicationContext();

        /**
         * Creates the configuration and crash system once
         */
        if (mConfig == null) {
            // Created only while mConfig is null, so a repeated initialize() keeps the same
            // configuration and crash instances.
            mConfig = new TConfiguration(this);
            mCrash = new Crash(); // initialize only the crash system first.
        }

        if (mAnalytics == null)
            mAnalytics = new Analytics(mContext);

        // The database and the service share one guard: if the database step throws, the
        // background service is not started.
        try {
            // Initializing Realm (Database)s and default data
            initializeDatabase(this);

            // Starts the background service
            EdtServiceController.startService(this);
        } catch (Exception e){
        }
    }

    /**
     * Initialize Realm database module
     * @param context The current context
     */
    public void initializeDatabase(Context context) {
        // Runs only once: later calls leave the existing database alone. It reads mContext and
        // mConfig, so initialize() must have set them first.
        if (mRealm == null) {
            mRealm = new TRealm(mContext);
            // On a first run setup() is not called here, and the database stays as initialize()
            // left it.
            mRealm.initialize();
            /**
             * If this is not the first run and the database is not ready yet, set it up.
             */
            if (!mConfig.isFirstRun() && !mRealm.isReady())
                mRealm.setup(null);
        }

    }

    /**
     * Initializes VoiceService and other activity requirements
     */
    public void initializeActivityResources() {
        // Needs initialize() to have run, since both steps read mContext and mConfig. Each call
        // builds a new IabUtils and a new voice service and replaces the held references.
        setupIab(mContext);
        initializeVoice();
    }

    public void initializeVoice() {
        String speechEngine = mConfig.getMainPref().getSpeechEngine();
        int speechRate = mConfig.getMainPref().getSpeechRate();
        mVoiceService = new TVoiceService(this, speechEngine, speechRate, null); // Initialize voice feature
    }

    /**
     * Setup in-app billing service
     *
     * @param context The current context
     */
    private void setupIab(Context context) {
        mIab = new IabUtils(context);
        mIab.setOnIabStateChanged(new IIabStateChanged() {
            @Override
            public void IabStateChanged(boolean state) {
                // Set on every callback, premium or not; it means billing answered, not that the
                // user paid.
                isIabInitialized = true;
                mPremium = state ? 1 : 0; // 1 if premium, 0 if not.
                // Posted sticky, so subscribers that register after billing is ready still receive
                // the last state.
                EventBus.getDefault().postSticky(new EIabStateChanged(state));
            }
        });

        // Initiate Iab service
        mIab.init();
    }

    /**
     * Marks this app as initialized (the argument is ignored)
     * @param initialized True / false
     */
    public void setInitialization(boolean initialized) {
        this.initialized = true;
    }

    /**
     * Indicates if this app is initialized
     * @return boolean
     */
    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Indicates if user have already puchased premium
     * @return boolean
     */
    public boolean isPremium() {
        // Both -1 (not known yet) and 0 count as not premium here; use getPurchaseState() to tell
        // them apart.
        return mPremium == 1;
    }

    /**
     * Indicate the current purchase state
     * @return -1, 0 or 1
     * -1 = Still not initialized
     * 0 = NOT premium (normal)
     * 1 = HAS premium
     */
    public int getPurchaseState() {
        return mPremium;
    }

    /**
     * Get the iab instance
     * @return IabUtils
     */
    public IabUtils getIab() {
        return mIab;
    }

    /**
     * Get App configurations
     *
     * @return TConfiguration
     */
    public TConfiguration getConfig() {
        return mConfig;
    }

    /**
     * Get Analytics instance
     *
     * @return Analytics
     */
    public Analytics getAnalytics() {
        return mAnalytics;
    }

    /**
     * Get Crash instance
     *
     * @return Crash
     */
    public Crash getCrash() {
        return mCrash;
    }

    /**
     * Get Database instance
     *
     * @return TRealm
     */
    public TRealm getDB() {
        return mRealm;
    }

    /**
     * Get the main voice service
     *
     * @return TVoiceService
     */
    public TVoiceService getVoiceService() {
        return mVoiceService;
    }

    /**
     * Get screen configuration (true means the tablet layout is in use)
     * @return boolean
     */
    public boolean isTabletView() {
        return getResources().getBoolean(R.bool.isTabletLayout);
    }

    /**
     * Get the main activity
     * @return Activity
     */
    public Activity getMainActivity() {
        return mMainActivity;
    }

    /**
     * Set the main activity
     * @param activity The activity
     */
    public void setMainActivity(MainActivity activity) {
        this.mMainActivity = activity;
    }

    /**
     * Sets the current activity recreate state
     * @param val True if the activity is being recreated
     */
    public void setActivityRecreate(boolean val) {
        this.mActivityRecreate = val;
    }

    /**
     * Cleanup and dispose services
     */
    public void dispose() {
        try {
            if (mVoiceService != null && !mActivityRecreate) // Keep the voice service while the activity is being recreated
                mVoiceService.shutdown();

            if (mIab != null)
                mIab.dispose();
        } catch (Exception e){
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        // Closes the Realm handle only when both the wrapper and its handle exist.
        if (mRealm != null && mRealm.getRealm() != null)
            mRealm.getRealm().close();
    }

}
