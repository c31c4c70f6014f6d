/*
 * Static helpers the app's screens share: showing and hiding the soft keyboard, font size by
 * setting index, copying to the clipboard, sharing plain text through a chooser, and date keys and
 * labels. None of them keeps state; each works only on the context or activity it is given.
 */
package com.mitetia.edic.Helpers;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class Utils {

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static void hideSoftKeyBoard(Activity activity) {
        // With no focused view there is no window token to hide the keyboard from, so the call
        // returns quietly, as it does for a null activity.
        if (activity == null || activity.getCurrentFocus() == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    public static void requestTextFocus(Activity activity, View view) {
        if (activity == null || view == null) return;
        // Focus is requested before showSoftInput, which acts on the focused view; SHOW_IMPLICIT
        // marks the request as not made by the user, so the system may decline it.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The font size setting's index, 0 small to 3 huge, in sp. Any other index gives normal.
     */
    public static float getFontSize(int index) {
        // Index 1 falls to the default of 16 sp, as does any index out of range, such as -1 or 4.
        switch (index) {
            case 0:
                return 14;
            case 2:
                return 20;
            case 3:
                return 24;
            default:
                return 16;
        }
    }

    public static void copyToClipboard(Context context, String text, String toastMessage) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text doubles as the clip's label; the toast is skipped when no message is given.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        if (toastMessage != null) Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show();
    }

    public static void shareString(Context context, String text, String chooserTitle) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        // The chooser is shown every time, even when an app is already set as default for
        // text/plain.
        context.startActivity(Intent.createChooser(sendIntent, chooserTitle));
    }

    /**
     * One key a day, as yyyyMMdd: 17 December 2026 gives 20261217.
     */
    public static int getDate(Date date) {
        // Calendar uses the device's default time zone, so the key follows the local day; MONTH is
        // zero-based, hence the +1.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The day's header text, such as "Dec 17, 2026".
     */
    public static String formateDate(Date date) {
        // The format follows the device locale; the example shown is for US English.
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }

    /**
     * The models' capitalising rule, which NlpUtils.capitalizeString holds: the first character is
     * upper-cased unless it is a digit or above 0xff, so "yes" becomes "Yes".
     */
    public static String getCapText(String text) {
        return NlpUtils.capitalizeString(text);
    }
}
