// Stand-in for a step of Braze's in-app message view wrapper (UI module, whose resources don't
// link with aapt): opening the wrapper in its parent view group.
package com.braze.ui.inappmessage;

import android.view.ViewGroup;

public final class DefaultInAppMessageViewWrapper$open$2 {
    public static void b(DefaultInAppMessageViewWrapper wrapper, ViewGroup parent) {
        wrapper.parent = parent;
        wrapper.closed = false;
    }
}
