package com.mitetia.edic;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a user and the device would: the device's part (free space, the main looper)
 * and the user's (starting from the launcher, tapping).
 */
public final class AppDriver {
    private AppDriver() {
    }

    /** The device reports free space for the data partition (800 MB). */
    public static void freeSpace() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 200000, 200000, 200000);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; background work runs meanwhile. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1200; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** The next activity that this one started, waiting for it. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static <T extends Activity> T open(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle();
        return activity;
    }

    /** The MainActivity that start() opened. */
    public static ActivityController<MainActivity> mainController;

    /** Starts the launcher on a clean install; returns the intent it opens MainActivity with. */
    public static Intent install() {
        freeSpace();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        return nextStarted(intro);
    }

    public static MainActivity openMain(Intent intent) {
        mainController = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return mainController.get();
    }

    /** Starts the app from its launcher and returns the MainActivity that the launcher opens. */
    public static MainActivity start() {
        return openMain(install());
    }

    /** A date of 2026 at noon. */
    public static Date day(int month, int dayOfMonth) {
        return new GregorianCalendar(2026, month - 1, dayOfMonth, 12, 0).getTime();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(MainActivity main, Class<T> fragmentClass) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(fragment)) return (T) fragment;
        }
        throw new AssertionError(fragmentClass.getSimpleName() + " not shown");
    }

    /** The item view at an adapter position of a list, laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row at " + position, holder);
        return holder.itemView;
    }

    /** Taps a view and lets the app react. */
    public static void tap(View view) {
        view.performClick();
        idle();
    }
}
