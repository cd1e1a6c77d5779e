/*
 * Starts the wireless settings screen and falls back to the main settings screen if that start
 * throws.
 */
package com.dorrivex.baselibrary.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system settings (network settings, where a missing connection is fixed).
 */
public class SettingsLauncher {

    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // NEW_TASK lets a non-activity context, such as the application, start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // This second start has no catch of its own, so its exception reaches the caller.
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
