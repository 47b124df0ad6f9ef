package unnamed

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/** Holds the session state and logs each change. */
class AppStateDelegate(initial: AppStateValue) : ObservableProperty<AppStateValue>(initial) {
    override fun afterChange(property: KProperty<*>, oldValue: AppStateValue, newValue: AppStateValue) {
        AppLog.debug("%s: %s -> %s", property.name, oldValue, newValue)
    }
}
