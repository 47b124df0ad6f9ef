// Stand-in for Material's NavigationBarView (Material 1.4+, whose resources don't link against the
// API 29 framework that this build uses): only the type that the app's code casts to.
package com.google.android.material.navigation;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NavigationBarView extends FrameLayout {
    public NavigationBarView(Context context) {
        super(context);
    }
}
