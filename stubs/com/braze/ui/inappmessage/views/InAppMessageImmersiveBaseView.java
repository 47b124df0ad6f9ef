package com.braze.ui.inappmessage.views;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Stand-in for Braze's immersive in-app message view (the served UI module's resources don't
 * link with aapt): the step of its directional navigation that gives a message view focus.
 */
public class InAppMessageImmersiveBaseView extends RelativeLayout {
    public InAppMessageImmersiveBaseView(Context context) {
        super(context);
    }

    public static void focusView(View view) {
        view.requestFocus();
    }
}
