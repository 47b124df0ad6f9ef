package com.braze.push;

import java.util.Map;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Stand-in for Braze's push messaging service from its UI module (whose resources don't link
 * with aapt; Firebase isn't served): the log messages its companion writes about a push message.
 * The app calls them under the short names its build gave them.
 */
public class BrazeFirebaseMessagingService {
    public static final CompanionObject Companion = new CompanionObject();

    public static final class CompanionObject {
        /** The message for a remote message that is handed on to Braze. */
        public String g(RemoteMessage message) {
            return "Got remote message from FCM: " + message.getData();
        }

        /** The message for a push's data. */
        public String a(Map<?, ?> data) {
            return "Push data: " + data;
        }
    }
}
