package com.torvodor.app.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.torvodor.app.core.App
import unnamed.AlarmController
import unnamed.AlarmStateStore
import unnamed.AppLog
import unnamed.GlucoseRepository

/**
 * The service that keeps the sensor's alarms running; the app starts it at every start, and each
 * start hands the sensor's newest reading, when there is a new one, to the alarm controller.
 */
class SensorAlarmService : Service() {
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLog.debug("SensorAlarmService started, action %s", intent?.action)
        val controller = App.dependencyGraph.alarmControllerProvider.get() as AlarmController
        val repository = App.dependencyGraph.glucoseRepositoryProvider.get() as GlucoseRepository
        val now = AlarmController.currentTime()
        val lastReading = controller.stateStore.lastReadingTime
        val since = if (lastReading != 0L) lastReading + 1 else now - AlarmStateStore.SIGNAL_LOSS_AFTER_MS
        repository.latest(since, now)?.let { controller.onGlucose(it) }
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        @JvmStatic
        fun start(context: Context, intent: Intent) {
            context.startService(intent)
        }
    }
}
