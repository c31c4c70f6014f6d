/*
 * Tests the clipboard quick-translation service and the Firebase push messages under Robolectric.
 * The first test switches the service on in the default preferences and asks the controller to
 * start it. It then builds the service from the recorded intent, copies texts to the clipboard and
 * reads the notification with id 1. The push tests build a RemoteMessage from a Bundle and pass it
 * to a newly created messaging service. They then follow the notification's saved content intent
 * into the screen that intent names. Each test calls start first, so the app is up before any
 * service runs.
 */
package com.mitetia.edic;

import static com.mitetia.edic.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.mitetia.edic.fragments.TranslateFragment;
import com.mitetia.edic.service.EFirebaseMessagingService;
import com.mitetia.edic.service.EdtService;
import com.mitetia.edic.service.EdtServiceController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * Returns the notification with id 1 from the shadow notification manager, or null when none
     * was posted; the data-only push test checks for that null.
     */
    private static Notification notification(Context context) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    /**
     * Idling after setting the clip lets main-looper work triggered by the change run before the
     * caller reads the notification.
     */
    private static void copy(Context context, String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("copied", text));
        idle();
    }

    @Test
    public void aShortCopiedWordIsTranslatedInANotificationThatOpensIt() {
        MainActivity main = start();
        App app = App.getInstance();
        // Off by default on this API level: nothing starts.
        EdtServiceController.startService(app);
        assertNull(shadowOf(app).getNextStartedService());

        // commit writes the value synchronously, so reloadConfig reads the new value, and the
        // reload is needed because the value was written outside the config.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("prefs_service", true).commit();
        app.getConfig().reloadConfig();
        EdtServiceController.startService(app);
        // The controller only asks for the service, and the shadow records the intent it would
        // have started.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(EdtService.class.getName(), started.getComponent().getClassName());
        // create then startCommand with flags 0 and start id 1 puts the service through its start,
        // so the clipboard copies below reach it.
        Robolectric.buildService(EdtService.class, started).create().startCommand(0, 1);

        // A three-word phrase and a text of digits and a dash are copied in turn, and the title
        // still reads "Quick translation", so neither was shown as a word's translation.
        copy(app, "the big dog");
        copy(app, "12-34");
        assertEquals("Quick translation", notification(app).extras.getString(Notification.EXTRA_TITLE));

        // A single dictionary word: the title becomes the word with a capital first letter and the
        // text becomes its definition.
        copy(app, "cat");
        Notification shown = notification(app);
        assertEquals("Cat", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A small domesticated animal with soft fur, kept as a pet", shown.extras.getString(Notification.EXTRA_TEXT));
        // The history entry appears only after some waiting, so it is polled rather than checked
        // at once.
        waitFor(() -> app.getDB().getHistory().exists("cat"));

        // The intent saved in the notification's PendingIntent is delivered to the running main
        // activity as a new intent, and the translate field then fills with the word.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        mainController.pause().newIntent(open).resume();
        EditText field = fragment(main, TranslateFragment.class).getView().findViewById(R.id.fragment_translate_text);
        waitFor(() -> "Cat".equals(field.getText().toString()));
    }

    /**
     * Builds a push shaped as Firebase delivers it: the gcm.notification keys carry the shown body
     * and the click action, and data adds key then value pairs, so it must hold an even number of
     * strings. The body is checked on every call before the notification is returned.
     */
    private static Notification push(String clickAction, String... data) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/general");
        bundle.putString("gcm.notification.body", "News from E Dictionary");
        bundle.putString("gcm.notification.click_action", clickAction);
        // For example, "version", "2.0", "details", "a|b" add two entries: version and details.
        for (int i = 0; i < data.length; i += 2) bundle.putString(data[i], data[i + 1]);
        EFirebaseMessagingService service = Robolectric.buildService(EFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(bundle));
        Notification shown = notification(service);
        assertEquals("News from E Dictionary", shown.extras.getString(Notification.EXTRA_TEXT));
        return shown;
    }

    @Test
    public void anUpdatePushOpensTheUpdateScreen() {
        start();
        // The update screen is opened with the intent the notification would send, and each
        // bar-separated part of details becomes one bulleted line.
        Intent intent = shadowOf(push("update.activity", "version", "2.0", "details", "Faster search|New words").contentIntent).getSavedIntent();
        UpdateActivity update = open(UpdateActivity.class, intent);

        assertEquals("What's new in version 2.0", ((TextView) update.findViewById(R.id.activity_update_title)).getText().toString());
        assertEquals("\u25CF  Faster search\n\u25CF  New words\n", ((TextView) update.findViewById(R.id.activity_update_details)).getText().toString());
        tap(update.findViewById(R.id.activity_update_btn_update));
        // The update button opens the store page for this package and closes the screen.
        assertEquals("market://details?id=com.mitetia.edic", shadowOf(update).getNextStartedActivity().getDataString());
        assertTrue(update.isFinishing());

        // With the same intent, cancel closes the screen and starts nothing.
        UpdateActivity again = open(UpdateActivity.class, intent);
        tap(again.findViewById(R.id.activity_update_btn_cancel));
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void aPushWithoutAScreenOpensNoneAndADataOnlyPushShowsNothing() {
        start();
        // This bundle has no gcm.notification keys, only data, so the service posts no
        // notification.
        Bundle data = new Bundle();
        data.putString("from", "/topics/general");
        data.putString("version", "2.0");
        EFirebaseMessagingService service = Robolectric.buildService(EFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));
        assertNull(notification(service));

        // A shown push with no click action gets a notification without a content intent.
        assertNull(push(null).contentIntent);
    }

    @Test
    public void aMarketingPushOpensItsAddress() {
        start();
        // The marketing screen forwards the url extra as a VIEW intent and then finishes.
        Intent intent = shadowOf(push("marketing.activity", "url", "https://example.com/offer").contentIntent).getSavedIntent();
        MarketingActivity marketing = open(MarketingActivity.class, intent);

        Intent view = shadowOf(marketing).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/offer", view.getDataString());
        assertTrue(marketing.isFinishing());
    }
}
