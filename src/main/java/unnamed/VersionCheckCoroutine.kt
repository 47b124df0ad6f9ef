package unnamed

import com.segment.analytics.kotlin.android.plugins.AndroidLifecyclePlugin
import com.segment.analytics.kotlin.core.Storage

suspend fun checkVersion(
    plugin: AndroidLifecyclePlugin,
    currentVersion: String,
    previousVersion: String,
) {
    // Writes current version under AppVersion, then previous version under AppBuild.
    plugin.analytics.storage.write(Storage.Constants.AppVersion, currentVersion)
    plugin.analytics.storage.write(Storage.Constants.AppBuild, previousVersion)
}
