package com.braze.ui.inappmessage;

import com.braze.events.BrazeUserChangeEvent;

/**
 * Stand-in for Braze's in-app message manager from its UI module (whose resources don't link
 * with aapt): the log message about a user change. The app calls it under its short name.
 */
public class BrazeInAppMessageManager {
    public static String w(BrazeUserChangeEvent event) {
        return "User changed from " + event.previousUserId + " to " + event.currentUserId + ", clearing in-app messages";
    }
}
