/*
 * Tests app start-up under Robolectric in three situations. A first run copies the bundled
 * dictionary into edic.realm and opens main. A later run, set up by InstalledApp, opens main
 * straight from the intro with the file already present. A run without free space keeps the intro
 * on its error. InstalledApp writes preferences and the dictionary file in onCreate before calling
 * super, so App's own start-up finds a device that has run before.
 */
package com.mitetia.edic;

import static com.mitetia.edic.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.mitetia.edic.core.database.TRealmFavorite;
import com.mitetia.edic.fragments.FavoritesFragment;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void aFirstRunCopiesTheDictionaryAndOpensMain() {
        MainActivity main = start();

        App app = App.getInstance();
        // After the copy, edic.realm is in the files directory, the first-run flag is cleared and
        // version code 1 is stored.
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
        // The drawer header shows the version name "1.0".
        assertEquals("1.0", ((TextView) nav.getHeaderView(0).findViewById(R.id.nav_header_version)).getText().toString());
    }

    /** The device after an earlier run: setup done, and the dictionary file that run left. */
    public static class InstalledApp extends App {
        @Override
        public void onCreate() {
            // commit writes synchronously, so super.onCreate reads config_build false and version
            // code 1, the values set after an earlier run.
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putBoolean("config_build", false).putLong("config_version_code", 1).commit();
            try (InputStream dictionary = getResources().openRawResource(R.raw.edic)) {
                // Files.copy fails if the target already exists, and any failure is rethrown as an
                // AssertionError, so the test stops here.
                Files.copy(dictionary, new File(getFilesDir(), "earlier.realm").toPath());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // Realm.init must come before getInstance. The favorite "cat" is written into the copy
            // while it still has its temporary name.
            Realm.init(this);
            Realm earlier = Realm.getInstance(new RealmConfiguration.Builder().name("earlier.realm").build());
            new TRealmFavorite(earlier).addSync("cat");
            earlier.close();
            // renameTo returns false on failure. The assert then stops the test before App starts
            // without the file.
            assertTrue(new File(getFilesDir(), "earlier.realm").renameTo(new File(getFilesDir(), "edic.realm")));
            super.onCreate();
        }
    }

    @Test
    @Config(application = InstalledApp.class)
    public void aLaterStartOpensMainWithTheSavedDictionary() {
        // This test calls freeSpace and the last test does not. Without it the intro shows
        // "Insufficient storage" instead of going on.
        freeSpace();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).create().get();
        // The launcher opens MainActivity at once, without a copy.
        assertTrue(intro.isFinishing());
        // The intro has no progress view, so no copy screen was shown.
        assertNull(intro.findViewById(R.id.activity_intro_progress));
        MainActivity main = openMain(shadowOf(intro).getNextStartedActivity());

        RecyclerView favorites = fragment(main, FavoritesFragment.class).getView().findViewById(R.id.fragment_favorites_recyclerview);
        // The favorites list reaches two rows with only the single favorite written in
        // InstalledApp.
        waitFor(() -> favorites.getAdapter() != null && favorites.getAdapter().getItemCount() == 2);
        assertTrue(App.getInstance().getDB().isReady());
    }

    @Test
    public void withoutFreeSpaceTheSetupErrorStaysOnScreen() {
        // freeSpace is not called, so setup stops on its message, no activity starts and first run
        // stays set.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        idle();

        assertEquals("Insufficient storage", ((TextView) intro.findViewById(R.id.activity_intro_message)).getText().toString());
        assertNull(shadowOf(intro).getNextStartedActivity());
        assertTrue(App.getInstance().getConfig().isFirstRun());
    }
}
