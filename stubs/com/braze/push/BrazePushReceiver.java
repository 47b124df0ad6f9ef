package com.braze.push;

import androidx.core.app.NotificationManagerCompat;

/**
 * Stand-in for Braze's push receiver from its UI module (whose resources don't link with aapt):
 * the log message about whether notifications are on. The app calls it under its short name.
 */
public class BrazePushReceiver {
    public static final CompanionObject Companion = new CompanionObject();

    public static final class CompanionObject {
        public String c(NotificationManagerCompat manager) {
            return "Notifications enabled: " + manager.areNotificationsEnabled();
        }
    }
}
