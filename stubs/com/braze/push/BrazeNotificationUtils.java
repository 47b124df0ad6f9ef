package com.braze.push;

import android.app.NotificationChannel;

/**
 * Stand-in for Braze's notification helper from its UI module (whose resources don't link with
 * aapt): the log message about the channel a notification goes to. The app calls it under its
 * short name.
 */
public final class BrazeNotificationUtils {
    private BrazeNotificationUtils() {
    }

    public static String s(NotificationChannel channel) {
        return "Using notification channel with id: " + channel.getId();
    }
}
