package unnamed

import com.torvodor.app.types.Analytics

/** Holds the app's analytics pipeline and sets the user properties of the app's current scene. */
class AnalyticsContainer(val analytics: Analytics) {
    fun setAppSceneUserProperty(property: String, value: String) = analytics.setUserProperty(property, value)
}
