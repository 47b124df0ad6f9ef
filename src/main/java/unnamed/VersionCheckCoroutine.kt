package unnamed

import com.segment.analytics.kotlin.android.plugins.AndroidLifecyclePlugin

suspend fun checkVersion(
    plugin: AndroidLifecyclePlugin,
    currentVersion: String,
    previousVersion: String,
) {
    // Writes current version under 6, then previous version under 7.
    plugin.m.e(6, currentVersion)
    plugin.m.e(7, previousVersion)
}
