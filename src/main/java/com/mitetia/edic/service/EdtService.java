/*
 * Runs as a long-lived service that watches the clipboard; when a short word is copied, it looks
 * up the word's first translation in the local Realm tables, records the word in history and shows
 * the translation as a notification. On Android O and later the service runs in the foreground
 * under a status notification, and 30 seconds after the latest translation a handler puts that
 * status notification back. On older versions the handler clears all notifications instead.
 * onStartCommand opens the tables once the app database is ready and registers the listener once;
 * onDestroy removes both. When the task is removed, an alarm starts the service again about one
 * second later.
 */
package com.mitetia.edic.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.mitetia.edic.App;
import com.mitetia.edic.Helpers.NlpUtils;
import com.mitetia.edic.Helpers.Utils;
import com.mitetia.edic.MainActivity;
import com.mitetia.edic.R;
import com.mitetia.edic.core.database.TRealmHistory;
import com.mitetia.edic.core.database.TRealmTranslate;

import io.realm.Realm;

public class EdtService extends Service {
    private static String TAG = "QDT_SERVICE";

    //main variables
    private final int NOTIFICATION_ID = 1;
    /**
     * Delay in milliseconds, here 30 seconds, before the translation notification gives way to the
     * status notification.
     */
    private final int NOTIFICATION_EXPIRATION = 30000;
    private TRealmTranslate rTranslate = null;
    private TRealmHistory rHistory = null;
    /**
     * Last clipboard text handled, so a repeated copy of the same text is ignored; it is stored
     * whether or not a translation was shown.
     */
    private String mText = null;
    private ClipboardManager mClipboardManager = null;
    private ClipboardManager.OnPrimaryClipChangedListener mListener = null;
    NotificationManager notificationManager;
    private Notification notification;
    /**
     * statusChannel carries the foreground status notification and mainChannel carries
     * translations; both are shown under NOTIFICATION_ID, so one replaces the other in place.
     */
    private NotificationChannel mainChannel, statusChannel;
    private String channelId, channelName, channelDescription;
    /**
     * Runs the pending return of the status notification; a newer translation or onDestroy drops it.
     */
    private final Handler mExpireHandler = new Handler();

    public EdtService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        channelId = getString(R.string.notification_channel_id);
        channelName = getString(R.string.notification_channel_name);
        channelDescription = getString(R.string.notification_channel_description);
        // Before O no channels or foreground state are set up, and notification stays null, which
        // later makes onDestroy skip its cancelAll.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The "_l" id suffix keeps the status channel separate from the translation channel,
            // which uses the plain id.
            statusChannel = new NotificationChannel(channelId + "_l", channelName + " L",
                    NotificationManager.IMPORTANCE_HIGH);
            statusChannel.setShowBadge(false);
            statusChannel.setSound(null, null);

            mainChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            mainChannel.setShowBadge(false);
            mainChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mainChannel);
            notificationManager.createNotificationChannel(statusChannel);

            notification = getStartNotification(statusChannel);
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Called on every start because the database may not have been ready on an earlier start.
        getDatabaseTables();
        // A non-null manager marks the listener as already registered, so repeated starts do not
        // add a second listener.
        if (mClipboardManager == null) bindClipboardListener();
        // START_STICKY has the system recreate the service after it is killed; the intent is not
        // read, so a null intent on restart does no harm.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void getDatabaseTables() {
        // Both tables already open means nothing is left to do.
        if (rTranslate != null && rHistory != null) return;
        // If the app or its database is not ready, the tables stay null and translation is skipped
        // until a later call succeeds.
        if (App.getInstance() == null || !App.getInstance().getDB().isReady()) return;
        // Each table gets its own default Realm instance, and onDestroy closes both.
        rTranslate = new TRealmTranslate(Realm.getDefaultInstance());
        rHistory = new TRealmHistory(Realm.getDefaultInstance());
    }

    private void bindClipboardListener() {
        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        mListener = new ClipboardManager.OnPrimaryClipChangedListener() {

            @Override
            public void onPrimaryClipChanged() {

                // Check if the setting of this function is on.
                if (!App.getInstance().getConfig().getMainPref().isTranslationServiceEnabled()
                        || App.getInstance().getConfig().isInternalCopy()) {
                    App.getInstance().getConfig().setInternalCopy(false);
                    return;
                }


                // Extract text in clipboard and compare with old copied text.
                ClipData clip = mClipboardManager.getPrimaryClip();
                // An empty clip leaves mText unchanged, so the next real copy is still compared
                // against the previous text.
                if (clip == null || clip.getItemCount() <= 0) return;
                CharSequence pasteText = clip.getItemAt(0).getText();
                if (pasteText == null) return;
                if (mText != null && mText.equals(pasteText.toString())) return;
                // Retries opening the tables in case the database became ready after
                // onStartCommand ran.
                getDatabaseTables();

                String word = pasteText.toString();
                // If the text fails CheckData or the tables are still closed, nothing is shown,
                // but mText is still updated below.
                if (CheckData(pasteText) && rTranslate != null) {
                    String translate = rTranslate.getFirstTranslation(word);
                    // A translation that is empty or identical to the copied word is not worth a
                    // notification or a history entry.
                    if (translate != null && translate.length() > 0 && !translate.equals(word)) {
                        rHistory.add(word, null);

                        // For a copied word such as "apple", the title is the capitalised word and
                        // the ticker reads "apple = " followed by the capitalised translation.
                        String title = Utils.getCapText(word);
                        translate = NlpUtils.capitalizeString(translate);
                        String notificationText = word + " = " + translate;
                        NotifyUser(notificationText, title, translate);

                    }
                }
                mText = word;
            }

        };
        mClipboardManager.addPrimaryClipChangedListener(mListener);
    }

    /**
     * Accepts text unless it is empty, has its first space at index 2 or later after trimming, or
     * consists only of digits, whitespace and hyphens. For example "ab cd" fails because its space
     * is at index 2, "a b" passes with index 1, and "12-34" fails. Text made only of spaces trims
     * to an empty string, which passes both checks.
     */
    private boolean CheckData(CharSequence pasteText) {
        if (pasteText == null || pasteText.length() == 0) return false;
        String dataString = pasteText.toString().trim();
        if (dataString.indexOf(" ") >= 2) return false;
        if (dataString.matches("(\\d|\\s|-)+")) return false;
        return true;
    }

    /**
     * Builds the status notification; before O the channel argument is null and is not read.
     */
    private Notification getStartNotification(NotificationChannel channel) {
        Notification noti;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            noti = new NotificationCompat.Builder(EdtService.this,
                    channel.getId())
                    .setContentTitle(channelName)
                    .setContentText(channelDescription)
                    .setTicker("")
                    .setSound(null)
                    .setSmallIcon(R.drawable.ic_translation_e)
                    .setShowWhen(false)
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setVibrate(new long[0])
                    .build();
        } else {
            noti = new NotificationCompat.Builder(EdtService.this)
                    .setContentTitle(channelName)
                    .setContentText(channelDescription)
                    .setTicker("")
                    .setSound(null)
                    .setSmallIcon(R.drawable.ic_translation_e)
                    .setShowWhen(false)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_MAX)
                    .setVibrate(new long[0])
                    .build();
        }
        return noti;
    }

    /**
     * Shows the translation and makes a tap open MainActivity with ACTION_SEND and the capitalised
     * word in the "word" extra.
     */
    private void NotifyUser(String tickerText, String title, String text) {
        NotificationManager manager;
        Notification translationNotification;

        manager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        long when = System.currentTimeMillis();
        Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        notificationIntent.setAction(Intent.ACTION_SEND);
        notificationIntent.putExtra("word", title);
        notificationIntent.setType("text/plain");
        // All taps use request code 0 and the same intent target, so FLAG_UPDATE_CURRENT replaces
        // the extras and the pending intent always carries the newest word.
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(
                this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            translationNotification = new NotificationCompat.Builder(EdtService.this, mainChannel.getId())
                    .setContentTitle(title)
                    .setContentText(text)
                    .setTicker(tickerText)
                    .setSmallIcon(R.drawable.ic_translation_e)
                    .setShowWhen(false).setAutoCancel(true)
                    .setWhen(when)
                    .setVibrate(new long[0])
                    .addAction(R.drawable.ic_details, "More Details", pendingNotificationIntent)
                    .setContentIntent(pendingNotificationIntent)
                    .build();
        } else {
            translationNotification = new NotificationCompat.Builder(EdtService.this)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setTicker(tickerText)
                    .setSmallIcon(R.drawable.ic_translation_e)
                    .setShowWhen(false)
                    .setWhen(when)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setVibrate(new long[0])
                    .addAction(R.drawable.ic_details, "More Details", pendingNotificationIntent)
                    .setContentIntent(pendingNotificationIntent)
                    .build();
        }
        // Using the foreground notification's id makes the translation temporarily replace the
        // status notification.
        manager.notify(NOTIFICATION_ID, translationNotification);
        expireNotification();
    }

    private void expireNotification() {
        // The status notification is built now and shown only when the timer fires.
        final Notification statusNotification = getStartNotification(statusChannel);

        // Dropping the earlier timer means the 30 seconds count from the most recent translation,
        // not the first.
        mExpireHandler.removeCallbacksAndMessages(null);
        mExpireHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On O and later the foreground notification must stay visible, so the status
                    // text is restored under the same id rather than cancelled.
                    notificationManager.notify(NOTIFICATION_ID, statusNotification);
                } else {
                    notificationManager.cancelAll();
                }
            }
        }, NOTIFICATION_EXPIRATION);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Intent restartServiceIntent = new Intent(getApplicationContext(),
                this.getClass());
        restartServiceIntent.setPackage(getPackageName());
        // Request code 1 keeps this pending intent separate from the request-code-0 notification
        // intents.
        PendingIntent restartServicePendingIntent = PendingIntent.getService(
                getApplicationContext(), 1, restartServiceIntent,
                PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getApplicationContext()
                .getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME does not wake the device, so the restart can wait until the device is
        // awake.
        alarmService.set(
                AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + 1000,
                restartServicePendingIntent);
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mClipboardManager != null && mListener != null) {
            mClipboardManager.removePrimaryClipChangedListener(mListener);
        }
        // Removes a pending expiry so it cannot post a notification after the service is gone.
        mExpireHandler.removeCallbacksAndMessages(null);
        // Closes the Realm handles that getDatabaseTables opened.
        if (rTranslate != null) rTranslate.close();
        if (rHistory != null) rHistory.close();
        // Only the O-and-later path sets notification, so only that path clears notifications
        // here.
        if (notification != null) {
            notificationManager.cancelAll();
        }
    }
}
