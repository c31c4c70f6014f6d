/*
 * Hosts the app's main screen: a three-page pager for translate, favorites and history fragments,
 * with a toolbar, a navigation drawer, a tab strip, and banner and interstitial ads that depend on
 * purchase state. onCreate starts the ad SDK, prepares app-level resources, binds views, records
 * any word passed in the launching intent, subscribes to messaging topics and builds the UI. It
 * talks to the fragments through the default EventBus, registered from onStart to onStop: it posts
 * tab selections, sort changes and toolbar actions, and it receives tab requests, purchase-state
 * changes and a signal that the translation fragment exists. When that signal arrives, a pending
 * word from an intent is handed on. Settings and backup open only after showInterstitial's
 * callback, which runs whether or not an ad is actually shown.
 */
package com.mitetia.edic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mitetia.edic.Helpers.Utils;
import com.mitetia.edic.enums.ListSortType;
import com.mitetia.edic.events.EActionClicked;
import com.mitetia.edic.events.EIabStateChanged;
import com.mitetia.edic.events.ESortOrderChanged;
import com.mitetia.edic.events.ETabSelect;
import com.mitetia.edic.events.ETabSelected;
import com.mitetia.edic.events.ETranslationFragmentCreated;
import com.mitetia.edic.events.ETranslationHandler;
import com.mitetia.edic.fragments.FavoritesFragment;
import com.mitetia.edic.fragments.HistoryFragment;
import com.mitetia.edic.fragments.TranslateFragment;
import com.mitetia.edic.interfaces.ITaskCompleted;
import com.mitetia.edic.views.SimpleTab;
import com.mitetia.edic.views.ViewPagerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends AppCompatActivity {
    /**
     * Lets the anonymous listeners below refer to the activity, because inside them `this` is the
     * listener.
     */
    private MainActivity baseRef = this;
    private static String TAG = "M_ACTIVITY";
    /**
     * Exactly three entries, filled by initializeTabs; their index order is the pager's page order
     * and matches the cases in updateMenuItems.
     */
    private SimpleTab mTabs[] = new SimpleTab[3];
    /**
     * A word taken from an incoming intent and held until the translation fragment announces
     * itself; null means nothing is pending.
     */
    private String postTranslationWord = null;
    /**
     * Set to true only on the process-text path, and reset together with the word once it has been
     * handed on.
     */
    private boolean postTranslationAddToHistory = false;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view)
    NavigationView mNavigationView;
    @BindView(R.id.activity_ad_banner)
    AdView mAdBanner;
    /**
     * These three stay null until onCreateOptionsMenu; updateMenuItems checks only mEditAction
     * because all three are assigned together.
     */
    private MenuItem mEditAction;
    private MenuItem mSortAction;
    private MenuItem mClearAllAction;
    TextView mNavHeaderVersion;
    /**
     * Makes setupAds a one-time step, because updatePurchaseState can call it again on every
     * non-premium purchase event.
     */
    boolean adsSetupInitialized = false;
    /**
     * One shared builder; each load builds a fresh request from it.
     */
    AdRequest.Builder adRequest = new AdRequest.Builder();
    private InterstitialAd mAdInterstitial;
    /**
     * Time in milliseconds when the last interstitial load was started. It begins at 0, so the
     * first onResume finds it older than 30 minutes and asks for both ads unless the user is
     * premium.
     */
    long lastInterstitialAdRequest = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //init ads
        MobileAds.initialize(this.getApplicationContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                App.isAdsInitialized = true;
            }
        });

        //some of ui activity thing are initialized in main activity so they cleared onDestroy
        App.getInstance().initializeActivityResources();
        // The layout must be set before ButterKnife.bind, because the binding looks its views up
        // in that content.
        setContentView(R.layout.activity_main);
        App.getInstance().setMainActivity(this);
        ButterKnife.bind(this);
        // A null argument makes handleActions read the intent that started the activity.
        handleActions(null);

        setupFirebase();
        setupUi();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Turns on messaging auto-init and analytics collection, then subscribes to a default topic
     * and to a topic named by the app_version string, so pushes can reach all users or just one
     * version.
     */
    private void setupFirebase() {
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
        FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.default_push_notification_topic));
        FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.app_version));
    }

    /**
     * A purchase state of -1 counts as premium at once, without touching the UI. Otherwise a
     * premium user also gets updatePurchaseState, which hides the banner and the buy item, before
     * true is returned.
     */
    private boolean isPremiumVersion() {
        if (App.getInstance().getPurchaseState() == -1) {
            return true;
        }
        if (App.getInstance().isPremium()) {
            updatePurchaseState();
            return true;
        }
        return false;
    }

    /**
     * The banner stays at its layout visibility until its first successful load makes it visible.
     * The flag is set only after both loads have been requested, so a repeated call adds no second
     * listener.
     */
    public void setupAds() {
        if (adsSetupInitialized) {
            return;
        }
        mAdBanner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdBanner.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
        loadOrRefreshBanner();
        loadOrRefreshInterstitial();
        adsSetupInitialized = true;
    }

    public void loadOrRefreshBanner() {
        if (isPremiumVersion()) {
            return;
        }
        mAdBanner.loadAd(adRequest.build());
    }

    /**
     * The load is asynchronous. On success the ad is kept for showInterstitial and App is marked
     * as having finished ad setup; on failure the field is cleared, so showInterstitial goes
     * straight to its callback.
     */
    public void loadOrRefreshInterstitial() {
        if (isPremiumVersion()) {
            return;
        }
        InterstitialAd.load(this, Utils.getString(this, R.string.ad_interstitial), adRequest.build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mAdInterstitial = interstitialAd;
                App.isAdsSetupCompleted = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mAdInterstitial = null;
            }
        });
        // Recorded when the request is issued, not when it completes; onResume compares against
        // this time.
        lastInterstitialAdRequest = System.currentTimeMillis();
    }

    /**
     * The ad is shown only when one is loaded and the user is not premium. Dismissal and a failure
     * to show both call the callback with true, so the caller's action, such as starting an
     * activity, runs either way. With no ad, the callback runs at once.
     */
    public void showInterstitial(ITaskCompleted callback) {
        if (mAdInterstitial != null && !App.getInstance().isPremium()) {
            mAdInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    if (callback != null) {
                        callback.onCompleted(null, true);
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    if (callback != null) {
                        callback.onCompleted(null, true);
                    }
                }
            });
            mAdInterstitial.show(baseRef);
            // A loaded interstitial is shown only once, so a replacement is requested right after
            // showing.
            loadOrRefreshInterstitial();
        } else if (callback != null) {
            callback.onCompleted(null, true);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_actions, menu);
        // The items are kept so that tab changes can toggle them later. updateMenuItems runs now,
        // because the pager may already be on favorites or history when the menu is created.
        mEditAction = menu.findItem(R.id.action_edit);
        mSortAction = menu.findItem(R.id.action_sort);
        mClearAllAction = menu.findItem(R.id.action_clear_all);
        updateMenuItems();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button opens the drawer after hiding the keyboard and returns true, so
            // super is not called for it. The other cases fall through to super.
            case android.R.id.home:
                Utils.hideSoftKeyBoard(this);
                mDrawerLayout.openDrawer(GravityCompat.START);
                return true;
            // Edit and clear-all post the item id; whichever fragment subscribes to EActionClicked
            // decides what to do with it.
            case R.id.action_edit:
                EventBus.getDefault().post(new EActionClicked(item.getItemId()));
                break;
            case R.id.action_sort:
                showSortOptionsDlg();
                break;
            case R.id.action_clear_all:
                EventBus.getDefault().post(new EActionClicked(item.getItemId()));
                break;
            // Settings opens only after the interstitial is dismissed, fails to show, or is
            // skipped.
            case R.id.menu_preferences:
                App.getInstance().getAnalytics().log("app_open_settings");
                Intent intent = new Intent(this, SettingsActivity.class);
                showInterstitial(new ITaskCompleted() {
                    @Override
                    public void onCompleted(Exception exc, Object param) {
                        startActivity(intent);
                    }
                });
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The four labels must stay in the declaration order of ListSortType. The dialog's checked row
     * is the stored order's ordinal, and a click maps back through values()[which]; choosing the
     * third row, for example, stores values()[2].
     */
    private void showSortOptionsDlg() {
        final CharSequence[] items = {Utils.getString(this, R.string.app_mnu_sort_name_asc),
                Utils.getString(this, R.string.app_mnu_sort_name_desc),
                Utils.getString(this, R.string.app_mnu_sort_date_asc),
                Utils.getString(this, R.string.app_mnu_sort_date_desc)};

        int selectedItem = App.getInstance().getConfig().getSortOrder().ordinal();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Utils.getString(this, R.string.app_mnu_sort_dialog_title));
        builder.setSingleChoiceItems(items, selectedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The config is saved before the event is posted, so a subscriber that reads the
                // config sees the new order.
                App.getInstance().getConfig().setSortOrder(ListSortType.values()[which]);
                EventBus.getDefault().post(new ESortOrderChanged(ListSortType.values()[which]));
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Events are received only between onStart and onStop. Sticky events, such as the purchase
        // state, are delivered again on each registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private void setupUi() {
        setSupportActionBar(mToolbar);

        ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_menu);
        ab.setDisplayHomeAsUpEnabled(true);

        setupDrawerContent(mNavigationView);

        // The tabs must exist before setupViewPager, which reads each tab's fragment and title.
        initializeTabs();
        setupViewPager(mViewPager);
        final TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);
        // Iterate over all tabs and set the custom view
        if (App.getInstance().isTabletView()) {
            setupTabLayout(tabLayout);
        }

        setNavBarHeader(App.getInstance().getConfig().getVersionName());
        App.isUiInitialized = true;
    }

    /**
     * Reads header view 0 again on every call, so both the initial version text and the premium
     * label go to the same view.
     */
    private void setNavBarHeader(String text) {
        View header = mNavigationView.getHeaderView(0);
        mNavHeaderVersion = header.findViewById(R.id.nav_header_version);
        if (mNavHeaderVersion != null) {
            mNavHeaderVersion.setText(text);
        }
    }

    /**
     * Each call creates new fragment instances; the order here fixes the page indexes used
     * elsewhere.
     */
    private void initializeTabs() {
        mTabs[0] = new SimpleTab(new TranslateFragment(), Utils.getString(this, R.string.tabs_translate), R.drawable.ic_translate_white);
        mTabs[1] = new SimpleTab(new FavoritesFragment(), Utils.getString(this, R.string.tabs_favorites), R.drawable.ic_bookmark_white);
        mTabs[2] = new SimpleTab(new HistoryFragment(), Utils.getString(this, R.string.tabs_history), R.drawable.ic_history_white);
    }

    private void setupViewPager(ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < mTabs.length; i++) {
            adapter.addFragment(mTabs[i].getFragment(), mTabs[i].getText());
        }
        // With three pages, a limit of 3 keeps every page's fragment attached whichever page is
        // selected.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                App.getInstance().getAnalytics().log("app_tab_select", String.valueOf(i));
                EventBus.getDefault().post(new ETabSelected(i));
                if (i > 0) {
                    Utils.hideSoftKeyBoard(baseRef);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Subscribe
    public void onTabSelected(ETabSelected event) {
        //hide unused actions
        updateMenuItems();
    }

    /**
     * The guard covers a menu that has not been created yet. Pager positions other than 0 to 2
     * leave visibility as it was.
     */
    private void updateMenuItems() {
        if(mEditAction == null) {
            return;
        }

        switch (mViewPager.getCurrentItem()) {
            case 0://translate
                mEditAction.setVisible(false);
                mSortAction.setVisible(false);
                mClearAllAction.setVisible(false);
                break;
            case 1://favorites
                mEditAction.setVisible(true);
                mSortAction.setVisible(true);
                mClearAllAction.setVisible(true);
                break;
            case 2://history
                mEditAction.setVisible(true);
                mSortAction.setVisible(true);
                mClearAllAction.setVisible(true);
                break;
        }
    }

    private void setupTabLayout(TabLayout tabLayout) {
        for (int i = 0; i < mTabs.length; i++) {
            View tabImageView = LayoutInflater.from(this).inflate(R.layout.tab_layout, null, false);
            ((ImageView) tabImageView.findViewById(R.id.tab_layout_icon)).setImageResource(mTabs[i].getIcon());
            // Assumes that setupWithViewPager has already created one tab per entry of mTabs.
            tabLayout.getTabAt(i).setCustomView(tabImageView);
        }
    }

    private void setupDrawerContent(NavigationView navigationView) {
        if (mNavigationView == null) {
            return;
        }

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Every branch ends by closing the drawer, and returning true marks the item as
                // selected.
                switch (menuItem.getItemId()) {
                    case R.id.nav_help:
                        App.getInstance().getAnalytics().log("app_open_help");
                        Intent intent = new Intent(baseRef, HelpActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.nav_about:
                        AboutDialog();
                        break;
                    case R.id.nav_rate:
                        // Opens the store page through a market URI. Any exception, for example
                        // when no app handles that URI, is ignored, and the rate event is logged
                        // only if the start succeeded.
                        final Intent intentRate = new Intent(Intent.ACTION_VIEW);
                        intentRate.setData(Uri.parse("market://details?id=" + "com.mitetia.edic"));
                        try {
                            startActivity(intentRate);
                            App.getInstance().getAnalytics().log("app_rate");
                        } catch (Exception ex) {

                        }
                        break;
                    case R.id.nav_share:
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_store_link));
                        startActivity(Intent.createChooser(sendIntent, getString(R.string.app_share)));
                        App.getInstance().getAnalytics().log("app_share");
                        break;
                    case R.id.nav_backup:
                        BackupAndRestore();
                        break;
                    case R.id.nav_buy:
                        try {
                            // Starts the purchase of the ads-removal product. Exceptions are
                            // ignored, and the start is logged only if purchase did not throw.
                            App.getInstance().getIab().getBillingProcessor().purchase(baseRef, App.getInstance().getIab().getAdsRemovalProduct());
                            App.getInstance().getAnalytics().log("app_start_buy");
                        } catch (Exception ex) {

                        }
                        break;
                    case R.id.nav_suggestions:
                        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                "mailto", getString(R.string.app_support_email), null));
                        // The subject carries the app version name and the Android release.
                        email.putExtra(Intent.EXTRA_SUBJECT, "E Dictionary (" + App.getInstance().getConfig().getVersionName() + "," + android.os.Build.VERSION.RELEASE + ")");
                        startActivity(Intent.createChooser(email, "Send email..."));
                        App.getInstance().getAnalytics().log("app_send_email");
                        break;
                    default:
                        break;
                }
                mDrawerLayout.closeDrawers();
                return true;
            }
        });
    }

    /**
     * Logs the visit, then opens the backup screen only after showInterstitial's callback runs.
     */
    public void BackupAndRestore() {
        App.getInstance().getAnalytics().log("app_open_backup");
        Intent intent = new Intent(baseRef, BackupActivity.class);
        showInterstitial(new ITaskCompleted() {
            @Override
            public void onCompleted(Exception exc, Object param) {
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the about layout in a dialog whose only button dismisses it.
     */
    public void AboutDialog() {
        // Use an alert dialog builder, because we want to inflate custom XML into the dialog box
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);

        // Inflate custom XML (dialog layout)
        View customView = getLayoutInflater().inflate(R.layout.dialog_about, null);
        builder.setView(customView);

        // Add the button explicitly
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }

        });

        builder.show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleActions(intent);
    }

    /**
     * Only records a word for later; onTranslationFragmentCreated hands it on. A text/plain send
     * prefers the "word" extra over EXTRA_TEXT, trims it, and leaves the history flag as it is. A
     * process-text request, on API 23 or higher, takes EXTRA_PROCESS_TEXT untrimmed and sets the
     * history flag.
     */
    private void handleActions(Intent intent) {
        if (intent == null) {
            intent = getIntent();
        }

        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                String word = intent.getStringExtra("word");
                if (word == null) {
                    word = intent.getStringExtra(Intent.EXTRA_TEXT);
                }

                if (word != null) {
                    postTranslationWord = word.trim();
                }
            }
        } else if (Intent.ACTION_PROCESS_TEXT.equals(action) && type != null) {
            boolean hasText = intent.hasExtra(
                    Intent.EXTRA_PROCESS_TEXT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    hasText) {
                String word = intent.getCharSequenceExtra(
                        Intent.EXTRA_PROCESS_TEXT).toString();
                if (word != null) {
                    postTranslationAddToHistory = true;
                    postTranslationWord = word;
                }
            }
        }
    }

    /**
     * For a premium user this hides the banner, adds the premium label to the header and hides the
     * buy item. Otherwise it shows the buy item and runs setupAds, which does its work only once.
     */
    public void updatePurchaseState() {
        if (App.getInstance().isPremium()) {
            if (mAdBanner != null) {
                mAdBanner.setVisibility(View.GONE);
            }

            if (mNavigationView != null) {
                setNavBarHeader(App.getInstance().getConfig().getVersionName() + " " + getString(R.string.app_premium));
                mNavigationView.getMenu().findItem(R.id.nav_buy).setVisible(false);
            }
        } else {
            if (mNavigationView != null) {
                mNavigationView.getMenu().findItem(R.id.nav_buy).setVisible(true);
            }
            setupAds();
        }
    }

    /**
     * Sticky delivery means the most recent purchase-state event reaches this method as soon as
     * onStart registers, even if it was posted before.
     */
    @Subscribe(sticky = true)
    public void onIabStateChanged(final EIabStateChanged event) {
        updatePurchaseState();
    }

    @Subscribe
    public void onTranslationFragmentCreated(ETranslationFragmentCreated event) {
        // Posts the word sticky, so the fragment gets it even if it subscribes later. It then
        // switches to page 0 and clears the pending values, so the same word is not handed on
        // again at the next fragment creation.
        if (postTranslationWord != null) {
            EventBus.getDefault().postSticky(new ETranslationHandler(postTranslationWord, postTranslationAddToHistory));
            mViewPager.setCurrentItem(0);
            postTranslationWord = null;
            postTranslationAddToHistory = false;
        }
    }

    @Subscribe
    public void onTabChangeRequested(ETabSelect event) {
        // Requests for indexes beyond the three tabs are ignored.
        if (event.getIndex() >= mTabs.length) {
            return;
        }
        mViewPager.setCurrentItem(event.getIndex());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdBanner != null) {
            mAdBanner.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdBanner != null) {
            mAdBanner.resume();
        }
        // reload ads when the last request is older than 30 minutes
        if ((System.currentTimeMillis() - lastInterstitialAdRequest) > 1800000L) {
            loadOrRefreshBanner();
            loadOrRefreshInterstitial();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdBanner != null) {
            mAdBanner.destroy();
        }
        // Releases the app-level resources that onCreate prepared with
        // initializeActivityResources.
        App.getInstance().dispose();
    }
}
