// Stand-in for Braze's activity lifecycle listener from its UI module, whose resources don't link
// with aapt (dimensions without a unit). It hands each activity's start and stop to the served
// Braze base SDK, which opens and closes the session.
package com.braze;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class BrazeActivityLifecycleCallbackListener implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityStarted(Activity activity) {
        Braze.getInstance(activity.getApplicationContext()).openSession(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Braze.getInstance(activity.getApplicationContext()).closeSession(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
