/*
 * Exercises the navigation drawer entries on a freshly started MainActivity. pick fires a menu
 * item and returns the activity it started, if any. The tests check the intents built for help,
 * rating, sharing and suggestions, and the about dialog. They also check how the ad banner, the
 * header text and the buy entry follow the purchase state.
 */
package com.mitetia.edic;

import static com.mitetia.edic.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private MainActivity main;
    private NavigationView nav;

    @Before
    public void startApp() {
        main = start();
        nav = main.findViewById(R.id.nav_view);
    }

    /**
     * Performs the item's action, runs the main looper, then returns the next started intent, or
     * null when the item started none.
     */
    private Intent pick(int item) {
        nav.getMenu().performIdentifierAction(item, 0);
        idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private String headerText() {
        return ((TextView) nav.getHeaderView(0).findViewById(R.id.nav_header_version)).getText().toString();
    }

    @Test
    public void helpAboutRateShareAndSuggestions() {
        Intent help = pick(R.id.nav_help);
        HelpActivity helpScreen = open(HelpActivity.class, help);
        // The help screen's content is a scroll view whose first child holds the help text.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) helpScreen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(main.getString(R.string.help_text), ((TextView) scroll.getChildAt(0)).getText().toString());
        // The Home button closes help.
        shadowOf(helpScreen).clickMenuItem(android.R.id.home);
        assertTrue(helpScreen.isFinishing());

        // About starts no activity; it shows a dialog instead.
        assertNull(pick(R.id.nav_about));
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());

        assertEquals("market://details?id=com.mitetia.edic", pick(R.id.nav_rate).getDataString());

        // Sharing and suggestions go through a chooser, so their real intents sit inside it as
        // EXTRA_INTENT.
        Intent share = pick(R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(main.getString(R.string.app_store_link),
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        Intent mail = (Intent) pick(R.id.nav_suggestions).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@example.com", mail.getData().getSchemeSpecificPart());
        // The subject carries the app name, the app version and the device's Android release.
        assertEquals("E Dictionary (1.0," + android.os.Build.VERSION.RELEASE + ")", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void unpaidTheBannerShowsAndBuyingFailsAndStaysUnpaid() {
        AdView banner = main.findViewById(R.id.activity_ad_banner);
        MenuItem buy = nav.getMenu().findItem(R.id.nav_buy);
        // Purchase state 0 with the banner and the buy entry showing is the unpaid starting point.
        assertEquals(0, App.getInstance().getPurchaseState());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(buy.isVisible());

        // Buying starts no activity here and leaves the app unpaid, so the buy entry stays.
        assertNull(pick(R.id.nav_buy));
        assertFalse(App.getInstance().isPremium());
        assertTrue(buy.isVisible());
        assertEquals("1.0", headerText());
    }

    @Test
    public void paidTheBannerHidesTheHeaderSaysPremiumAndBuyIsHidden() {
        // Test-only: the store reports the ads removal as bought.
        com.mitetia.edic.Helpers.IabUtils iab = App.getInstance().getIab();
        ReflectionHelpers.setField(iab, "bp", new BillingProcessor(main, "", iab) {
            @Override
            public boolean isPurchased(String productId) {
                return true;
            }
        });
        // With the billing processor replaced by one whose isPurchased always answers yes, a
        // purchase callback for the ads-removal product makes the app premium.
        iab.onProductPurchased(iab.getAdsRemovalProduct(), null);
        idle();

        assertTrue(App.getInstance().isPremium());
        assertEquals(View.GONE, main.findViewById(R.id.activity_ad_banner).getVisibility());
        assertEquals("1.0 Premium", headerText());
        assertFalse(nav.getMenu().findItem(R.id.nav_buy).isVisible());
    }
}
