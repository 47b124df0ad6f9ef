package com.braze.ui.inappmessage;

/**
 * Stand-in for Braze's in-app message view wrapper from its UI module (whose resources don't link
 * with aapt): the log message about closing a message. The app calls it under its short name.
 */
public class DefaultInAppMessageViewWrapper {
    public boolean closed;
    public android.view.ViewGroup parent;

    public static String h(DefaultInAppMessageViewWrapper wrapper) {
        return "In-app message view closed: " + wrapper.closed;
    }
}
