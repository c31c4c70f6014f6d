/*
 * Receives Firebase Cloud Messaging messages and turns any message that carries a notification
 * part into one system notification, silent and high-importance on Android O and later.
 * onMessageReceived fills the shared manager, channel strings and channel on every message, then
 * passes the body, click action and data map to sendNotification. The click action picks which
 * screen the notification opens and which data keys go along as extras. Every notification uses
 * the same id, so a newer message replaces one still on screen.
 */
package com.mitetia.edic.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mitetia.edic.MarketingActivity;
import com.mitetia.edic.R;
import com.mitetia.edic.UpdateActivity;

import java.util.Map;

public class EFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "FCM_MESSAGING";

    //main variables
    private final int NOTIFICATION_ID = 1;
    /**
     * Set at the start of each onMessageReceived call; sendNotification relies on it already being
     * set.
     */
    NotificationManager notificationManager;
    private Notification notification;
    private NotificationChannel mainChannel;
    /**
     * Reloaded from string resources on every message rather than once per service.
     */
    private String channelId, channelName, channelDescription;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        channelId = getString(R.string.notification_channel_id);
        channelName = getString(R.string.notification_channel_name);
        channelDescription = getString(R.string.notification_channel_description);

        // Runs for every message, and the platform treats a repeated id as the same channel rather
        // than a new one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mainChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            mainChannel.setShowBadge(false);
            // A null sound makes the channel silent, matching the null sound set on each
            // notification.
            mainChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mainChannel);
        }

        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // A data-only message has no notification part and shows nothing.
        if (remoteMessage.getNotification() != null)
            sendNotification(remoteMessage.getNotification().getBody(),
                    remoteMessage.getNotification().getClickAction(), remoteMessage.getData());

        // Logged even for data-only messages that showed nothing.
        Log.i(TAG, "onMessageReceived: " + remoteMessage.getData());
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody, String clickAction, Map<String, String> data) {

        Intent intent;

        // An update message copies "version" and "details" from the data map, and a key missing
        // from the map gives a null extra.
        if (clickAction != null && clickAction.equals("update.activity")) {
            intent = new Intent(getApplicationContext(), UpdateActivity.class);
            intent.putExtra("version", data.get("version"));
            intent.putExtra("details", data.get("details"));
            intent.setType("text/plain");
        } else if (clickAction != null && clickAction.equals("marketing.activity")) {
            intent = new Intent(getApplicationContext(), MarketingActivity.class);
            intent.putExtra("url", data.get("url"));
            intent.setType("text/plain");
        } else {
            // A null click action or any other value leaves the notification with no tap target.
            intent = null;
        }

        // FLAG_ONE_SHOT lets this pending intent fire once. The action button and the content tap
        // share it, so only the first tap opens the screen. Without a target screen the
        // notification opens nothing.
        PendingIntent pendingNotificationIntent = intent == null ? null : PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_ONE_SHOT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later the channel id is required. mainChannel was created in
            // onMessageReceived before this call.
            notification = new NotificationCompat.Builder(EFirebaseMessagingService.this,
                    mainChannel.getId())
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(messageBody)
                    .setSmallIcon(R.drawable.ic_translation_e)
                    .setSound(null)
                    .setShowWhen(false)
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setVibrate(new long[0])
                    .addAction(R.drawable.ic_details, getString(R.string.service_more_details),
                            pendingNotificationIntent)
                    .setContentIntent(pendingNotificationIntent)
                    .build();
        } else {
            // Before O there is no channel, so PRIORITY_MAX asks for prominent display instead;
            // setAutoCancel is not set here, so a tap does not dismiss the notification.
            notification = new NotificationCompat.Builder(EFirebaseMessagingService.this)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(messageBody)
                    .setSmallIcon(R.drawable.ic_translation_e)
                    .setSound(null)
                    .setShowWhen(false)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_MAX)
                    .setVibrate(new long[0])
                    .addAction(R.drawable.ic_details, getString(R.string.service_more_details),
                            pendingNotificationIntent)
                    .setContentIntent(pendingNotificationIntent)
                    .build();

        }

        // The fixed id 1 makes each new message overwrite the previous notification instead of
        // stacking.
        notificationManager.notify(NOTIFICATION_ID, notification);
    }
}
