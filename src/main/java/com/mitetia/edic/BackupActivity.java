/*
 * Lets the user sign in to Google Drive through BackupClient, then write the local favorites and
 * history into one backup file or read that file back into the Realm database. onCreate builds the
 * client and schedules a sign-in. A successful sign-in shows the main panel and checks Drive for
 * an existing backup, and the backup and restore buttons pass writer or reader callbacks to the
 * client and react in its completion callbacks. The file is plain text: one word,date line per
 * favorite, a ---- line, then one word,date line per history entry, so backupData and
 * onRestoreClick must keep the same format. The screen switches between three panels (progress,
 * Drive error and main contents) by changing their visibility.
 */
package com.mitetia.edic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitetia.edic.Helpers.Utils;
import com.mitetia.edic.core.database.TRealmFavorite;
import com.mitetia.edic.core.database.TRealmHistory;
import com.mitetia.edic.core.models.Favorite;
import com.mitetia.edic.core.models.History;
import com.mitetia.edic.gdrive.BackupClient;
import com.mitetia.edic.gdrive.IDataReader;
import com.mitetia.edic.gdrive.IDataWriter;
import com.mitetia.edic.gdrive.ISignInListener;
import com.mitetia.edic.interfaces.ITaskCompleted;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Writer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BackupActivity extends AppCompatActivity {
    private static final String TAG = "BackupActivity";
    private static final String FILE_NAME = "ed_backup.bin";

    /**
     * ButterKnife.bind in onCreate fills these views, and they are null before that call; they
     * make up the Drive error panel, the progress panel and the main panel with its message, icon,
     * spinner and buttons.
     */
    @BindView(R.id.activity_backup_grive_error) LinearLayout mGDriveErrorContainer;
    @BindView(R.id.activity_backup_grive_message) TextView mGDriveMessage;
    @BindView(R.id.activity_backup_main) LinearLayout mMainContents;
    @BindView(R.id.activity_backup_progress_container) LinearLayout mProgressContainer;
    @BindView(R.id.activity_backup_progress_message) TextView mProgressMessage;
    @BindView(R.id.activity_backup_main_buttons) LinearLayout mContentButtons;
    @BindView(R.id.activity_backup_main_message) TextView mContentMessage;
    @BindView(R.id.activity_backup_main_restore) Button mContentRestore;
    @BindView(R.id.activity_backup_main_backup) Button mContentBackup;
    @BindView(R.id.activity_backup_main_icon) ImageView mContentIcon;
    @BindView(R.id.activity_backup_main_progress) ProgressBar mContentProgress;

    /**
     * Holds this activity so the anonymous callbacks below can load strings and call finish on it.
     */
    private Activity context;
    private BackupClient mClient;
    /**
     * initClient schedules the automatic sign-in only while this is 0, and the scheduled run
     * raises it to 1.
     */
    private int connectionTries = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);

        // Must come after setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        context = this;

        // Initialize BackupClient service
        mClient = new BackupClient(this, FILE_NAME);

        // Must come after mClient is created, because it registers the sign-in listener on that
        // client.
        initClient(); // Initialized client
        setupActionBar();
    }

    /**
     * Setup the action bar items
     */
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();

        if(actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            // Setup title
            actionBar.setTitle(Utils.getString(BackupActivity.this, R.string.backup_title));
        }
    }

    /**
     * Setup the BackupClient instance handler / listener
     */
    private void initClient() {
        // On success the progress and error panels are hidden, the main panel is shown and the
        // backup check starts. On failure the error panel keeps its default text, because the
        // message passed is null.
        mClient.setSignInListener(new ISignInListener() {
            @Override
            public void onSuccess() {
                mProgressContainer.setVisibility(View.GONE);
                mGDriveErrorContainer.setVisibility(View.GONE);
                mMainContents.setVisibility(View.VISIBLE);
                checkExistingBackup();
            }

            @Override
            public void onFailure() {
                showGDriveError(null);
            }
        });

        // The Handler posts to this thread's queue, so signIn runs 100 ms later, after onCreate
        // has returned and the action bar is set up.
        if(connectionTries == 0){
            /**
             * Try to automatically sign in Google Drive
             */
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mClient.signIn();
                    connectionTries++;
                }
            }, 100);
        }
    }

    /**
     * Check if there are any existing backup on Google Drive
     */
    private void checkExistingBackup() {
        // Shows a checking message with the spinner until the client reports back.
        mContentMessage.setText(Utils.getString(this, R.string.backup_checking));
        mContentProgress.setVisibility(View.VISIBLE);

        // Check for existing backup files
        mClient.checkExistingFiles(new ITaskCompleted() {
            @Override
            public void onCompleted(Exception e, Object result) {
                // An error only sets the no-backups text. The result check below still runs, so a
                // non-null result replaces that text.
                if(e != null) {
                    // Show the no backups message on error
                    mContentMessage.setText(Utils.getString(context, R.string.backup_no_backups));
                }

                // A non-null result is cast to String and shown as the backup description,
                // together with the icon and the restore button. With a null result the restore
                // button keeps its current visibility.
                if(result != null) {
                    String resultStr = (String) result;

                    mContentIcon.setVisibility(View.VISIBLE);
                    mContentMessage.setText(resultStr);
                    mContentRestore.setVisibility(View.VISIBLE);
                } else {
                    mContentMessage.setText(Utils.getString(context, R.string.backup_no_backups));
                }

                mContentProgress.setVisibility(View.GONE);
                // The buttons are shown in both cases, so a first backup can be made when none
                // exists.
                mContentButtons.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.activity_backup_main_backup)
    public void onBackupClick(View view) {
        // When the client reports an existing backup, a dialog asks first and only a Yes answer
        // goes on. No leaves the screen as it was.
        if(mClient.hasBackup()){
            // Ask for overwrite
            askForOverwrite(new ITaskCompleted() {
                @Override
                public void onCompleted(Exception err, Object result) {
                    // askForOverwrite always passes a Boolean, which is unboxed here.
                    boolean answer = (boolean)result;

                    // Overwrite backup (If yes)
                    if(answer) {
                        backupData();
                    }
                }
            });
        } else {
            backupData();
        }
    }

    private void backupData() {
        // Hiding the buttons keeps a second backup or a restore from starting while this one runs.
        mContentButtons.setVisibility(View.GONE);
        mContentMessage.setText(Utils.getString(context, R.string.backup_in_progress));
        mContentProgress.setVisibility(View.VISIBLE);

        mClient.backupData(new IDataWriter() {
            @Override
            public void write(Writer writer) {
                // Restore parses this same pattern, so both sides must change together. A favorite
                // whose word is run becomes a line of the form run,dd-MM-yyyy HH:mm:ss with the
                // fields filled in.
                SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

                // One Realm serves every query here and is closed when the writing ends.
                Realm realm = Realm.getDefaultInstance();
                try {
                    TRealmFavorite rFavorite = new TRealmFavorite(realm);
                    TRealmHistory rHistory = new TRealmHistory(realm);
                    // Favorites are written in ascending order, and restore adds them back in the
                    // order they are read.
                    RealmResults<Favorite> favorites = rFavorite.getAll(realm, Sort.ASCENDING);

                    for(int i = 0; i < favorites.size(); i++) {
                        Favorite favorite = favorites.get(i);
                        // Without its word, a favorite is written under its stored group text.
                        writer.write((favorite.getWord() != null ? favorite.getWord().getText() : favorite.getGroup()) + "," + sdfDate.format(favorite.getCreatedAt()));
                        writer.write("\n");
                    }

                    // Add separator between favorites and histories
                    writer.write("----");
                    writer.write("\n");

                    RealmResults<History> histories = rHistory.getAll(realm, Sort.ASCENDING);

                    for (int i = 0; i < histories.size(); i++) {
                        History history = histories.get(i);
                        writer.write(history.getWord() + "," + sdfDate.format(history.getCreatedAt()));
                        writer.write("\n");
                    }

                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                    // A partly written backup is not uploaded; the failure reaches the callback.
                    throw new RuntimeException(e);
                } finally {
                    // The Realm is closed even when a write throws, so the instance opened above
                    // is not left open.
                    realm.close();
                }

            }
        }, new ITaskCompleted() {
            @Override
            public void onCompleted(Exception e, Object result) {
                // On error the Drive error panel replaces the main content, as for a restore.
                if(e != null) {
                    showGDriveError("An error occurred while creating backup file");
                    return;
                }
                // Posting through runOnUiThread lets the toast be shown whichever thread the
                // client calls back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showMessage(getString(R.string.backup_completed));
                    }
                });

                // Checking again refreshes the message and the restore button so they describe the
                // backup just written.
                checkExistingBackup();
            }
        });
    }

    @OnClick(R.id.activity_backup_main_restore)
    public void onRestoreClick(View view) {
        // Nothing happens unless the client reports a backup.
        if(mClient.hasBackup()) {
            mContentButtons.setVisibility(View.GONE);
            mContentMessage.setText(Utils.getString(context, R.string.backup_restore_in_progress));
            mContentProgress.setVisibility(View.VISIBLE);

            // Request read backup file
            mClient.restoreData(new IDataReader() {
                @Override
                public void read(BufferedReader buffer) {
                    TRealmFavorite rFavorite = null;
                    TRealmHistory rHistory = null;
                    try {
                        String line;
                        // Stays false until the ---- line is read, so every earlier line is
                        // treated as a favorite.
                        boolean separationFound = false;
                        SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

                        // Initialize database objects; both are closed when the reading ends
                        rFavorite = new TRealmFavorite(Realm.getDefaultInstance());
                        rHistory = new TRealmHistory(Realm.getDefaultInstance());

                        while ((line = buffer.readLine()) != null) {
                            String[] item;

                            // Check if this line is a separation line
                            if(line != null && line.equals("----")) {
                                separationFound = true;
                                continue;
                            }

                            // Text before the last comma is the word, which may hold commas, and
                            // text after it is the date. A line without a comma holds no entry. A
                            // ParseException stops the whole read and is reported as the restore's
                            // error, but rows already added through addSync stay in the database.
                            item = line.split(",(?=[^,]*$)");
                            if (item.length < 2) continue;
                            String word = item[0]; // Get the word string
                            // DateFormat.parse reads from the start of the text and ignores any
                            // characters after a date that matches.
                            Date wDate = sdfDate.parse(item[1]); // Get date string
                            // Add to favorites if separation is not reached, Otherwise add to history
                            if(!separationFound) {
                                rFavorite.addSync(word, wDate);
                            } else {
                                // Add to histories.
                                rHistory.addSync(word, wDate);
                            }
                        }
                    } catch (IOException e){
                        Log.e(TAG, e.getMessage());
                        throw new RuntimeException(e);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        throw new RuntimeException(e);
                    } finally {
                        // Runs on success and on failure, so both Realm instances are released
                        // either way.
                        if (rFavorite != null) rFavorite.close();
                        if (rHistory != null) rHistory.close();
                    }
                }
            }, new ITaskCompleted() {
                @Override
                public void onCompleted(Exception e, Object result) {
                    // The whole result handling runs on the UI thread. Inside it, the inner
                    // runOnUiThread runs its body at once, because it is already on that thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(e != null) {
                                // On error the Drive error panel replaces the main contents and
                                // the spinner, and no restore dialog is shown.
                                showGDriveError("An error occurred while restoring backup file");
                                return;
                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mContentProgress.setVisibility(View.GONE);
                                    showRestoreMessage(); // Show recreate app message
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    @OnClick(R.id.activity_backup_connect)
    public void onConnectClick(View view) {
        // Starts another sign-in, and the listener registered in initClient handles its outcome
        // just as for the automatic attempt.
        mClient.signIn();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button does anything, but returning true marks every menu item as handled.
        if(item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed on to BackupClient along with its request code, without
        // filtering here.
        mClient.handleSignInResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Display a short message on the screen
     * @param message The message to display
     */
    private void showMessage(String message){
        // LENGTH_LONG keeps the toast on screen for the longer of the two standard durations.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Hides the main and progress panels so that only the error panel is visible.
     */
    private void showGDriveError(String errorMessage) {
        // Without a message the panel keeps its default text.
        if (errorMessage != null) mGDriveMessage.setText(errorMessage);
        mMainContents.setVisibility(View.GONE);
        mProgressContainer.setVisibility(View.GONE);
        mGDriveErrorContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog cannot be dismissed without a choice, so the callback always gets true for Yes or
     * false for No. A null callback only closes the dialog.
     */
    private void askForOverwrite(ITaskCompleted callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(BackupActivity.this);
        builder.setMessage(Utils.getString(BackupActivity.this,R.string.backup_backup_confirm_message))
                .setCancelable(false)
                .setTitle(Utils.getString(BackupActivity.this,R.string.backup_title))
                .setPositiveButton(Utils.getString(BackupActivity.this,R.string.app_msg_yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                //User pressed yes (Overwrites)
                                if(callback != null) {
                                    callback.onCompleted(null, true);
                                }
                            }
                        }).setNegativeButton(Utils.getString(BackupActivity.this,R.string.app_msg_no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        dialog.cancel();
                        //User pressed no (Dont overwrite)
                        if(callback != null) {
                            callback.onCompleted(null, false);
                        }
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The dialog cannot be cancelled, so the activity closes only when the user presses OK.
     */
    private void showRestoreMessage() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(BackupActivity.this);
        builder.setMessage(Utils.getString(BackupActivity.this,R.string.backup_restore_completed))
                .setCancelable(false)
                .setTitle(Utils.getString(BackupActivity.this,R.string.app_name))
                .setPositiveButton(Utils.getString(BackupActivity.this,R.string.app_msg_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Close activity
                                context.finish();
                            }
                        });

        androidx.appcompat.app.AlertDialog alert = builder.create();
        alert.show();
    }
}
