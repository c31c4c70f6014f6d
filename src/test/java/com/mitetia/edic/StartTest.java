package com.mitetia.edic;

import static com.mitetia.edic.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunCopiesTheDictionaryThenLaterStartsGoStraightToMain() {
        MainActivity main = start();

        App app = App.getInstance();
        assertTrue(new File(app.getFilesDir(), "edic.realm").exists());
        assertFalse(app.getConfig().isFirstRun());
        assertTrue(app.isInitialized());
        assertEquals(1, app.getConfig().getPreferences().getLong("config_version_code", 0));
        assertNotNull(app.getDB().getTranslate().getWord("cat"));

        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Translate", tabs.getTabAt(0).getText());
        assertEquals("Favorites", tabs.getTabAt(1).getText());
        assertEquals("History", tabs.getTabAt(2).getText());
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertEquals("1.0", ((TextView) nav.getHeaderView(0).findViewById(R.id.nav_header_version)).getText().toString());

        // A later start: the launcher opens MainActivity at once, without a copy.
        IntroActivity again = Robolectric.buildActivity(IntroActivity.class).create().get();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(again.isFinishing());
        assertNull(again.findViewById(R.id.activity_intro_progress));
    }

    @Test
    public void withoutFreeSpaceTheSetupErrorStaysOnScreen() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        idle();

        assertEquals("Insufficient storage", ((TextView) intro.findViewById(R.id.activity_intro_message)).getText().toString());
        assertNull(shadowOf(intro).getNextStartedActivity());
        assertTrue(App.getInstance().getConfig().isFirstRun());
    }
}
