package unnamed

import android.app.NotificationManager
import android.content.Context
import com.torvodor.app.core.App
import com.torvodor.app.core.alarms.AutoClearanceCheckAlarmReceiver
import com.torvodor.app.core.alarms.BootCompletedReceiver
import com.torvodor.app.core.alarms.SignalLossAlarmsUnavailableReceiver
import com.torvodor.app.database.AlarmsStateEntity
import com.torvodor.app.database.AppDatabaseImpl
import java.util.concurrent.atomic.AtomicLong

/**
 * The glucose alarms' controller: whether the app may connect to the sensor over BLE, whether the
 * sensor joined late, the alarm settings, the alarm presented now, and the state store and
 * scheduler that act on it. It registers itself with the alarm receivers, which act through it.
 */
class AlarmController(@JvmField val context: Context, @JvmField val notificationManager: NotificationManager) {
    @Volatile private var bleConnectAllowed = false

    @JvmField val stateStore = AlarmStateStore(this)
    @JvmField val scheduler = AlarmScheduler(this)
    @JvmField val listeners = ArrayList<AlarmListener>()
    @JvmField val presentedTime = AtomicLong()
    @JvmField val dismissedTime = AtomicLong()
    @JvmField val clearedTime = AtomicLong()

    /** When an alarm last sounded, 0 when none since the last clearance. */
    @Volatile var lastAlarmTime = 0L

    /** "fix_low", "low", "high" or "signal_loss" while that alarm is presented, else null. */
    @Volatile var presentedAlarmType: String? = null

    init {
        alarmSettings = AlarmSettings.load(context)
        AutoClearanceCheckAlarmReceiver.alarmControllers.add(this)
        BootCompletedReceiver.alarmControllers.add(this)
        SignalLossAlarmsUnavailableReceiver.alarmControllers.add(this)
        // The state stored before the app (or the phone) restarted comes back.
        storedAlarmsState()?.let { alarmsState = it }
    }

    fun setBleConnectAllowed(allowed: Boolean) {
        bleConnectAllowed = allowed
    }

    fun isBleConnectAllowed() = bleConnectAllowed

    /** A late join is a sensor started on another device; this app then has no streaming. */
    fun isLateJoin(): Boolean = AppPreferences.getPreferences(context, false)?.getBoolean("late_join", false) ?: false

    /** A reading came from the sensor. */
    fun onGlucose(glucose: GlucoseInfo) {
        stateStore.evaluate(glucose, currentTime())
    }

    fun notifyChanged() {
        for (listener in listeners) {
            listener.onAlarm()
        }
        stateStore.updateAlarmsState(currentTime())
    }

    private fun alarmsStateDao() = (App.dependencyGraph.databaseProvider.get() as AppDatabaseImpl).alarmsStateDao

    /** The newest alarms_state row, or null. */
    private fun storedAlarmsState(): AlarmsStateEntity? = alarmsStateDao().queryBuilder().orderBy("Id", false).queryForFirst()

    /** Writes the alarm state as a new alarms_state row when its flags differ from the newest row. */
    fun storeAlarmsState() {
        if (!alarmsState.isSameState(storedAlarmsState() ?: AlarmsStateEntity())) {
            alarmsStateDao().create(alarmsState)
        }
    }

    /** The alarm switches, levels and sounds the user set (a tone of 0 is the app's own sound). */
    class AlarmSettings(
        @JvmField var lowEnabled: Boolean,
        @JvmField var highEnabled: Boolean,
        @JvmField var signalLossEnabled: Boolean,
        @JvmField var lowThresholdMgdl: Int = 70,
        @JvmField var highThresholdMgdl: Int = 240,
        @JvmField var lowGlucoseTone: Int = 0,
        @JvmField var highGlucoseTone: Int = 0,
        @JvmField var signalLossTone: Int = 0,
    ) {
        fun save(context: Context) {
            AppPreferences.getPreferences(context, false)?.edit()
                ?.putBoolean("alarm_low_enabled", lowEnabled)
                ?.putBoolean("alarm_high_enabled", highEnabled)
                ?.putBoolean("alarm_signal_loss_enabled", signalLossEnabled)
                ?.putInt("alarm_low_threshold", lowThresholdMgdl)
                ?.putInt("alarm_high_threshold", highThresholdMgdl)
                ?.putInt("alarm_low_tone", lowGlucoseTone)
                ?.putInt("alarm_high_tone", highGlucoseTone)
                ?.putInt("alarm_signal_loss_tone", signalLossTone)
                ?.apply()
        }

        companion object {
            @JvmStatic
            fun load(context: Context): AlarmSettings {
                val prefs = AppPreferences.getPreferences(context, false)
                    ?: return AlarmSettings(lowEnabled = false, highEnabled = false, signalLossEnabled = false)
                return AlarmSettings(
                    prefs.getBoolean("alarm_low_enabled", false),
                    prefs.getBoolean("alarm_high_enabled", false),
                    prefs.getBoolean("alarm_signal_loss_enabled", false),
                    prefs.getInt("alarm_low_threshold", 70),
                    prefs.getInt("alarm_high_threshold", 240),
                    prefs.getInt("alarm_low_tone", 0),
                    prefs.getInt("alarm_high_tone", 0),
                    prefs.getInt("alarm_signal_loss_tone", 0),
                )
            }
        }
    }

    companion object {
        @JvmField
        var alarmSettings = AlarmSettings(lowEnabled = false, highEnabled = false, signalLossEnabled = false)

        /** The flags of the current alarm episodes, written to the alarms_state table on change. */
        @JvmField
        var alarmsState = AlarmsStateEntity()

        @JvmField
        val sharedState = AlarmState()

        @JvmStatic
        fun currentTime(): Long = System.currentTimeMillis()
    }
}
