/*
 * Registers itself when built. On the first resumed activity it marks startup finished and, if a
 * tracer is set, records that activity's class name, then unregisters.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Ends the start's trace when the first screen is shown. */
class AppStartListener(private val app: Application) : Application.ActivityLifecycleCallbacks {
    init {
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        // The shared flag stops a second listener from tracing again. Unregistering runs on the
        // first resume either way, so this listener acts once.
        if (!StartupState.finished) {
            StartupState.finished = true
            StartupState.tracer?.trace("First screen ${activity.javaClass.simpleName}")
        }
        app.unregisterActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
