/*
 * Tests the upgrade of an older install's data. UpgradedApp builds the state such an install
 * leaves on disk before App's own start-up runs: preferences holding version 0, and the bundled
 * dictionary copied to edic.realm with one favorite and one history entry written into it. The
 * test starts the app and checks four things: the database version is now 1, no edic.old file
 * remains, both entries are still present with their original dates, and the new dictionary still
 * finds a word.
 */
package com.mitetia.edic;

import static com.mitetia.edic.AppDriver.*;
import static org.junit.Assert.*;

import android.preference.PreferenceManager;

import com.mitetia.edic.core.database.TRealmFavorite;
import com.mitetia.edic.core.database.TRealmHistory;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
@Config(application = UpgradeTest.UpgradedApp.class)
public class UpgradeTest {

    /**
     * The device as an upgrade leaves it: an older install (version code 0, dictionary version 0)
     * whose dictionary file holds favorites and history.
     */
    public static class UpgradedApp extends App {
        @Override
        public void onCreate() {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putBoolean("config_build", false).putLong("config_version_code", 0).putInt("config_db_version", 0).commit();
            // REPLACE_EXISTING lets the copy overwrite a file left by an earlier run. Any failure
            // to read or copy is rethrown as an AssertionError, so a broken setup fails the test
            // at once.
            try (InputStream dictionary = getResources().openRawResource(R.raw.edic)) {
                Files.copy(dictionary, new File(getFilesDir(), "edic.realm").toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            Realm.init(this);
            // Realm.init must run before getInstance. The configuration names the copied file, so
            // the two entries go into the old dictionary itself rather than a separate database.
            Realm old = Realm.getInstance(new RealmConfiguration.Builder().name("edic.realm").build());
            new TRealmFavorite(old).addSync("cat", day(4, 1));
            new TRealmHistory(old).addSync("dog", day(4, 2));
            // The instance is closed before super.onCreate, so the test leaves nothing open on the
            // file while the app's start-up works on it.
            old.close();
            super.onCreate();
        }
    }

    @Test
    public void favoritesAndHistoryMoveIntoTheNewDictionary() {
        start();

        App app = App.getInstance();
        assertEquals(1, app.getConfig().getDbVersion());
        assertFalse(new File(app.getFilesDir(), "edic.old").exists());
        // These day values must match the ones written in UpgradedApp. Equal createdAt values show
        // that each entry was carried over with its date, not added again when it was read.
        assertEquals(day(4, 1), app.getDB().getFavorite().getOne("cat").getCreatedAt());
        assertEquals(day(4, 2), app.getDB().getHistory().getOne("dog").getCreatedAt());
        assertNotNull(app.getDB().getTranslate().getWord("walk"));
    }
}
