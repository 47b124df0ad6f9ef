package com.braze.push;

import com.braze.models.push.BrazeNotificationPayload;

/**
 * Stand-in for Braze's notification action helper from its UI module (whose resources don't link
 * with aapt): the log message about an action button. The app calls it under its short name.
 */
public final class BrazeNotificationActionUtils {
    private BrazeNotificationActionUtils() {
    }

    public static String a(BrazeNotificationPayload.ActionButton button) {
        return "Adding notification action " + button.getActionIndex() + " of type " + button.getType();
    }
}
