/*
 * Drives the backup screen against a DriveServer started for each test. Setup seeds favorites and
 * history on fixed days, opens the backup screen from the navigation drawer and keeps the sign-in
 * request it sends. Each test then answers that request and checks the screen's panels, its
 * message text and what the database holds after a backup, a failure or a restore.
 */
package com.mitetia.edic;

import static com.mitetia.edic.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.mitetia.edic.core.database.TRealmHistory;
import com.mitetia.edic.gdrive.BackupClient;

import drivestub.DriveServer;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    private DriveServer drive;
    private BackupActivity backup;
    private Intent signIn;

    @Before
    public void openBackupFromTheDrawer() throws Exception {
        drive = new DriveServer();
        MainActivity main = start();
        // Points the backup client at the test server's address, so uploads and downloads go
        // there.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString(BackupClient.PREF_DRIVE_ROOT_URL, drive.url()).commit();
        App.getInstance().getDB().getFavorite().addSync("cat", day(3, 1));
        App.getInstance().getDB().getFavorite().addSync("dog", day(3, 2));
        // The word with a comma checks that such a word comes back from a restore as one history
        // entry.
        for (String word : new String[]{"bird", "big", "rock, paper", "water"}) App.getInstance().getDB().getHistory().addSync(word, day(3, 3));

        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_backup, 0);
        backup = open(BackupActivity.class, nextStarted(main));
        // The automatic sign-in runs 100 ms after the screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // Kept so each test can give the screen the sign-in result it waits for.
        signIn = shadowOf(backup).getNextStartedActivityForResult().intent;
    }

    @After
    public void stopDrive() {
        drive.stop();
    }

    private String message() {
        return ((TextView) backup.findViewById(R.id.activity_backup_main_message)).getText().toString();
    }

    @Test
    public void favoritesAndHistoryAreBackedUpAndRestoredWithTheirDates() {
        // An OK result naming an account ends sign-in; the screen then looks for a backup on the
        // empty server and reports none.
        shadowOf(backup).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "reader@example.com"));
        idle();
        waitFor(() -> message().equals("No backup found"));
        assertEquals(View.VISIBLE, backup.findViewById(R.id.activity_backup_main_buttons).getVisibility());

        tap(backup.findViewById(R.id.activity_backup_main_backup));
        waitFor(() -> message().startsWith("Backup of "));
        assertEquals("Backup completed", ShadowToast.getTextOfLatestToast());
        // Restore is offered once a backup exists.
        assertEquals(View.VISIBLE, backup.findViewById(R.id.activity_backup_main_restore).getVisibility());

        // A later backup replaces the file, after confirming.
        App.getInstance().getDB().getFavorite().addSync("apple", day(3, 4));
        tap(backup.findViewById(R.id.activity_backup_main_backup));
        // Confirms replacing the earlier backup, so the stored file now also holds apple.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> message().startsWith("Backup of "));

        App.getInstance().getDB().getFavorite().removeAll();
        App.getInstance().getDB().getHistory().removeAll();
        // The history fills again before the restore, as looking words up does.
        TRealmHistory looked = new TRealmHistory(Realm.getDefaultInstance());
        looked.add("soft", null);
        waitFor(() -> looked.exists("soft"));
        looked.add("hard", null);
        waitFor(() -> looked.exists("hard"));

        tap(backup.findViewById(R.id.activity_backup_main_restore));
        // A restore ends by showing a dialog, so waiting for one marks its end.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, backup.findViewById(R.id.activity_backup_main).getVisibility());
        assertEquals(day(3, 1), App.getInstance().getDB().getFavorite().getOne("cat").getCreatedAt());
        assertEquals(day(3, 2), App.getInstance().getDB().getFavorite().getOne("dog").getCreatedAt());
        // Apple was only in the second backup, so its day shows that the replaced file is the one
        // restored.
        assertEquals(day(3, 4), App.getInstance().getDB().getFavorite().getOne("apple").getCreatedAt());
        // Soft and hard were never backed up, so their presence shows that restoring adds to the
        // history rather than replacing it.
        for (String word : new String[]{"bird", "big", "rock, paper", "water", "soft", "hard"}) {
            assertTrue(word, App.getInstance().getDB().getHistory().exists(word));
        }
        assertEquals(day(3, 3), App.getInstance().getDB().getHistory().getOne("water").getCreatedAt());
    }

    @Test
    public void aFailedUploadShowsTheDriveErrorPanel() {
        shadowOf(backup).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "reader@example.com"));
        idle();
        waitFor(() -> message().equals("No backup found"));
        // Stopping the server after sign-in makes the next upload fail.
        drive.stop();

        tap(backup.findViewById(R.id.activity_backup_main_backup));
        // The failure brings up the Drive error panel, and no success toast appears.
        waitFor(() -> backup.findViewById(R.id.activity_backup_grive_error).getVisibility() == View.VISIBLE);
        assertNotEquals("Backup completed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedSignInShowsTheDriveErrorPanel() {
        // A cancelled sign-in carries no data.
        shadowOf(backup).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        idle();

        assertEquals(View.VISIBLE, backup.findViewById(R.id.activity_backup_grive_error).getVisibility());
        assertEquals(View.GONE, backup.findViewById(R.id.activity_backup_main).getVisibility());
        // The connect button on the error panel sends a fresh sign-in request.
        tap(backup.findViewById(R.id.activity_backup_connect));
        assertNotNull(shadowOf(backup).getNextStartedActivityForResult());
    }
}
