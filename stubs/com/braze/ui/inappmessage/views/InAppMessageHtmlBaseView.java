package com.braze.ui.inappmessage.views;

import android.content.Context;
import android.webkit.WebView;
import android.widget.RelativeLayout;

/**
 * Stand-in for Braze's HTML in-app message view (the served UI module's resources don't link
 * with aapt): the step of its directional navigation that gives the message's web view focus.
 */
public class InAppMessageHtmlBaseView extends RelativeLayout {
    public InAppMessageHtmlBaseView(Context context) {
        super(context);
    }

    public static void focusWebView(WebView webView) {
        webView.requestFocus();
    }
}
