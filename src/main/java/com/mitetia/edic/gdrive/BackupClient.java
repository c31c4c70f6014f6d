/*
 * Signs a Google account in with the Drive appdata scope, builds a Drive client on that account,
 * then finds, writes and reads one backup file by name. Calls must come in order: signIn first,
 * then handleSignInResult from the activity's onActivityResult if a sign-in screen was opened, and
 * only after the listener's onSuccess the Drive methods, since they use mDrive. checkExistingFiles
 * sets mFileId, which decides whether backupData creates or updates a file and which file
 * restoreData reads. Each Drive method hands its work to run, which reports an error or a result
 * through ITaskCompleted.
 */
package com.mitetia.edic.gdrive;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.api.client.http.ByteArrayContent;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.mitetia.edic.R;
import com.mitetia.edic.interfaces.ITaskCompleted;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Keeps one backup file in the app's own Google Drive space (appDataFolder). Drive work runs on a
 * background thread, where the writer and reader run too; every callback arrives on the main
 * thread.
 */
public class BackupClient {
    /**
     * Request code that picks out the sign-in screen's result from the activity's other results.
     */
    private static final int REQUEST_CODE_SIGN_IN = 9001;
    private static final String APP_DATA_FOLDER = "appDataFolder";
    /**
     * Setting that holds the Drive root URL; Google's by default.
     */
    public static final String PREF_DRIVE_ROOT_URL = "prefs_drive_root_url";
    /**
     * The appdata scope reaches only the app's hidden folder, not the user's other Drive files.
     */
    private static final Scope DRIVE_SCOPE = new Scope(DriveScopes.DRIVE_APPDATA);

    private final Activity mActivity;
    private final String mFileName;
    /**
     * Posts task outcomes back to the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ISignInListener mSignInListener;
    /**
     * Built in onSignedIn; null until sign-in succeeds.
     */
    private Drive mDrive;
    /**
     * Id of the backup file that checkExistingFiles found, or that the last backup wrote.
     */
    private volatile String mFileId;

    public BackupClient(Activity activity, String fileName) {
        mActivity = activity;
        mFileName = fileName;
    }

    public void setSignInListener(ISignInListener listener) {
        mSignInListener = listener;
    }

    /**
     * Uses the account already signed in with Drive access, else opens Google's sign-in.
     */
    public void signIn() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(mActivity);
        // hasPermissions is false for a null account, so on a first run the sign-in screen opens.
        if (GoogleSignIn.hasPermissions(account, DRIVE_SCOPE)) {
            onSignedIn(account);
            return;
        }
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(DRIVE_SCOPE)
                .build();
        // The result comes back to the activity's onActivityResult, which must pass it to
        // handleSignInResult.
        mActivity.startActivityForResult(GoogleSignIn.getClient(mActivity, options).getSignInIntent(), REQUEST_CODE_SIGN_IN);
    }

    /**
     * Takes every activity result and acts on the sign-in's own.
     */
    public void handleSignInResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SIGN_IN) return;
        // A cancelled sign-in gives no task, and a failed one is unsuccessful, so both reach
        // onFailure.
        Task<GoogleSignInAccount> task = resultCode == Activity.RESULT_OK ? GoogleSignIn.getSignedInAccountFromIntent(data) : null;
        if (task != null && task.isSuccessful()) {
            onSignedIn(task.getResult());
        } else if (mSignInListener != null) {
            mSignInListener.onFailure();
        }
    }

    private void onSignedIn(final GoogleSignInAccount account) {
        // The root URL is read once per sign-in, so a change to the setting takes effect only
        // after signing in again.
        String rootUrl = PreferenceManager.getDefaultSharedPreferences(mActivity)
                .getString(PREF_DRIVE_ROOT_URL, Drive.DEFAULT_ROOT_URL);
        HttpRequestInitializer credentials = new HttpRequestInitializer() {
            @Override
            public void initialize(HttpRequest request) {
                // The token is fetched for each request, on the background thread that runs it;
                // GoogleAuthUtil.getToken blocks and must not run on the main thread.
                String token = GoogleAuthUtil.getToken(mActivity, account.getAccount(), "oauth2:" + DriveScopes.DRIVE_APPDATA);
                request.getHeaders().setAuthorization("Bearer " + token);
            }
        };
        mDrive = new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), credentials)
                .setRootUrl(rootUrl)
                .setApplicationName(mActivity.getString(R.string.app_name))
                .build();
        // The Drive methods may be called only after this point.
        if (mSignInListener != null) mSignInListener.onSuccess();
    }

    /**
     * Result: a line naming the backup found, with its date, or null when there is none.
     */
    public void checkExistingFiles(final ITaskCompleted callback) {
        run(callback, new DriveTask() {
            @Override
            public Object run() throws Exception {
                File file = findBackup();
                // mFileId is reset when no file is found, so a later backup creates a new file
                // rather than updating an old id.
                mFileId = file == null ? null : file.getId();
                if (file == null) return null;
                // modifiedTime is one of the fields findBackup asks for.
                Date date = new Date(file.getModifiedTime().getValue());
                return mActivity.getString(R.string.backup_found, DateFormat.getDateTimeInstance().format(date));
            }
        });
    }

    public boolean hasBackup() {
        return mFileId != null;
    }

    /**
     * What the writer produces becomes the backup file: created once, replaced after.
     */
    public void backupData(final IDataWriter writer, final ITaskCompleted callback) {
        run(callback, new DriveTask() {
            @Override
            public Object run() throws Exception {
                StringWriter text = new StringWriter();
                // The writer runs on the background thread and builds the whole text in memory,
                // which is then uploaded as UTF-8 bytes.
                writer.write(text);
                ByteArrayContent content = new ByteArrayContent("text/plain", text.toString().getBytes(StandardCharsets.UTF_8));
                // mFileId comes from checkExistingFiles or an earlier backup; when it is null a
                // new file is created in appDataFolder, otherwise the existing file's content is
                // replaced and its name kept.
                if (mFileId == null) {
                    File metadata = new File().setName(mFileName).setParents(Collections.singletonList(APP_DATA_FOLDER));
                    Drive.Files.Create create = mDrive.files().create(metadata, content).setFields("id");
                    // Direct upload sends the whole body in one request instead of resumable
                    // chunks.
                    create.getMediaHttpUploader().setDirectUploadEnabled(true);
                    mFileId = create.execute().getId();
                } else {
                    Drive.Files.Update update = mDrive.files().update(mFileId, null, content).setFields("id");
                    update.getMediaHttpUploader().setDirectUploadEnabled(true);
                    update.execute();
                }
                // The file id is the result passed to the callback.
                return mFileId;
            }
        });
    }

    /**
     * The reader gets the backup file's text.
     */
    public void restoreData(final IDataReader reader, final ITaskCompleted callback) {
        run(callback, new DriveTask() {
            @Override
            public Object run() throws Exception {
                // mFileId must already be set, by checkExistingFiles or a backup, before a
                // restore; try-with-resources closes the stream once the reader returns.
                try (InputStream in = mDrive.files().get(mFileId).executeMediaAsInputStream()) {
                    // The reader must consume all the text before it returns, because the stream
                    // closes right after.
                    reader.read(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
                }
                return mFileId;
            }
        });
    }

    private File findBackup() throws Exception {
        FileList files = mDrive.files().list()
                .setSpaces(APP_DATA_FOLDER)
                .setQ("name = '" + mFileName.replace("\\", "\\\\").replace("'", "\\'") + "' and trashed = false")
                .setFields("files(id, name, modifiedTime)")
                .execute();
        List<File> found = files.getFiles();
        // If several files share the name, the first in the list is used.
        return found == null || found.isEmpty() ? null : found.get(0);
    }

    private interface DriveTask {
        Object run() throws Exception;
    }

    /**
     * Each call starts its own thread, and nothing orders two calls against each other, so one
     * callback has to arrive before the next call that depends on it.
     */
    private void run(final ITaskCompleted callback, final DriveTask task) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                Exception error = null;
                try {
                    result = task.run();
                } catch (Exception e) {
                    // Any exception, including a failed Drive request, becomes the callback's
                    // error, with a null result.
                    error = e;
                }
                final Object taskResult = result;
                final Exception taskError = error;
                // The callback is posted to the main looper, so it may touch views; a null
                // callback drops the outcome.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onCompleted(taskError, taskResult);
                    }
                });
            }
        }).start();
    }
}
