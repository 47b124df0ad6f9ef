package com.braze.push;

import com.braze.models.push.BrazeNotificationPayload;

/**
 * Stand-in for Braze's notification style factory from its UI module (whose resources don't link
 * with aapt): the log message about a conversation message. The app calls it under its short name.
 */
public class BrazeNotificationStyleFactory {
    public static final class Companion {
        public static String r(BrazeNotificationPayload.ConversationMessage message) {
            return "Conversational push message from " + message.getPersonId() + ": " + message.getMessage();
        }
    }
}
