package unnamed

import android.app.NotificationManager
import android.content.Context

/**
 * The glucose alarms' controller, with the members the start calls: whether the app may connect
 * to the sensor over BLE, whether the sensor joined late, and the alarm switches.
 */
class AlarmController(@JvmField val context: Context, @JvmField val notificationManager: NotificationManager) {
    @Volatile private var bleConnectAllowed = false

    fun setBleConnectAllowed(allowed: Boolean) {
        bleConnectAllowed = allowed
    }

    fun isBleConnectAllowed() = bleConnectAllowed

    /** A late join is a sensor started on another device; this app then has no streaming. */
    fun isLateJoin(): Boolean = MetadataParser.getPreferences(context, false)?.getBoolean("late_join", false) ?: false

    /** The alarm switches the user set. */
    class AlarmSettings(
        @JvmField val lowEnabled: Boolean,
        @JvmField val highEnabled: Boolean,
        @JvmField val signalLossEnabled: Boolean,
    )

    companion object {
        @JvmField
        var alarmSettings = AlarmSettings(lowEnabled = false, highEnabled = false, signalLossEnabled = false)
    }
}
