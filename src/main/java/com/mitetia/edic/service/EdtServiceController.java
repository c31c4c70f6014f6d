package com.mitetia.edic.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.mitetia.edic.App;

/**
 * Starts the clipboard translation service while its setting is on, and stops it.
 */
public class EdtServiceController {

    public static void startService(Context context) {
        if (!App.getInstance().getConfig().getMainPref().isTranslationServiceEnabled()) return;
        // EdtService goes foreground as soon as it is created.
        ContextCompat.startForegroundService(context, new Intent(context, EdtService.class));
    }

    public static void stopService(Context context) {
        context.stopService(new Intent(context, EdtService.class));
    }
}
