/*
 * Tracks one activity through lifecycle callbacks, using three flags: started, destroyed and
 * stopQueued. When a pause arrives for the tracked activity after it was destroyed, without having
 * started, and with no stop queued yet, a stop is posted to the front of the main looper. That
 * stop calls ActivityThread's performStopActivity through the reflected members in RecreateHelper,
 * with currentlyRecreatingToken. Failures are logged and not thrown.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches the activity being recreated below API 28: once it was paused after being destroyed
 * without having started, the old instance is stopped through the main thread.
 */
public final class RecreateCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * This token is read at the moment of the pause, so it must be set before then.
     */
    public Object currentlyRecreatingToken;
    private Activity activity;
    private boolean started;
    private boolean destroyed;
    private boolean stopQueued;

    public RecreateCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.activity == activity) {
            started = true;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // All four conditions must hold. The last compares by identity against the tracked
        // activity, which is cleared to null when it is destroyed.
        if (destroyed && !stopQueued && !started && this.activity == activity) {
            // Set before posting, so a second pause cannot queue a second stop.
            stopQueued = true;
            // The token is captured now, so a later change to the field does not reach the queued
            // stop.
            Object token = currentlyRecreatingToken;
            try {
                Object mainThread = RecreateHelper.mainThreadField.get(activity);
                // postAtFrontOfQueue runs the stop ahead of any messages already waiting on the
                // main thread.
                RecreateHelper.mainHandler.postAtFrontOfQueue(() -> {
                    try {
                        // The three-argument form is tried first; if both methods are null, invoke
                        // throws, and the error is caught and logged.
                        if (RecreateHelper.performStopMethod != null) {
                            RecreateHelper.performStopMethod.invoke(mainThread, token, false, "AppCompat recreation");
                        } else {
                            RecreateHelper.performStopLegacyMethod.invoke(mainThread, token, false);
                        }
                    } catch (Throwable t) {
                        AppLog.warn("Exception while invoking performStopActivity " + t);
                    }
                });
            } catch (Throwable t) {
                AppLog.warn("Exception while fetching the main thread " + t);
            }
            // Dropping the reference keeps the activity from being held, and makes any later
            // callback fail the identity check.
            this.activity = null;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            destroyed = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
