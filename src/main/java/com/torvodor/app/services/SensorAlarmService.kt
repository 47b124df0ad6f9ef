/*
 * Each onStartCommand asks GlucoseRepository for one reading in the window between the last
 * handled reading and now, and passes it to AlarmController, whose state store holds that last
 * reading time. The terminated notification is built with NotificationBuilder and posted under a
 * fixed id. start is the static entry that callers use with an intent they build.
 */
package com.torvodor.app.services

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.freestylelibre.app.ar.R
import com.torvodor.app.core.App
import com.torvodor.app.ui.HomeActivity
import unnamed.AlarmController
import unnamed.AlarmStateStore
import unnamed.AppLog
import unnamed.GlucoseRepository
import unnamed.NotificationBuilder

/**
 * The service that keeps the sensor's alarms running; the app starts it at every start, and each
 * start hands the sensor's newest reading, when there is a new one, to the alarm controller. A start
 * with ACTION_SENSOR_TERMINATED shows the sensor-terminated notification again.
 */
class SensorAlarmService : Service() {
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLog.debug("SensorAlarmService started, action %s", intent?.action)
        val controller = App.dependencyGraph.alarmControllerProvider.get() as AlarmController
        val repository = App.dependencyGraph.glucoseRepositoryProvider.get() as GlucoseRepository
        val now = AlarmController.currentTime()
        val lastReading = controller.stateStore.lastReadingTime
        // The window starts one unit after the last handled reading so that reading is not handed
        // over twice; for example, a last reading of 1000 gives since 1001. With nothing stored
        // (0), the window reaches back SIGNAL_LOSS_AFTER_MS from now.
        val since = if (lastReading != 0L) lastReading + 1 else now - AlarmStateStore.SIGNAL_LOSS_AFTER_MS
        // A null from latest, meaning no reading in the window, leaves the controller untouched.
        repository.latest(since, now)?.let { controller.onGlucose(it) }
        // On a sticky restart the intent is null, so this comparison is false and no notification
        // is shown.
        if (intent?.action == ACTION_SENSOR_TERMINATED) {
            showSensorTerminated()
        }
        return START_STICKY
    }

    private fun showSensorTerminated() {
        val builder = NotificationBuilder(this, "sensorStatusChannelId")
        builder.notification.icon = R.drawable.ic_launcher_transparent
        builder.setTicker(getString(R.string.sensor_terminated_title))
        builder.contentTitle = NotificationBuilder.limitLength(getString(R.string.sensor_terminated_title))
        builder.setContentText(getString(R.string.sensor_terminated_msg))
        // Tapping opens HomeActivity. FLAG_IMMUTABLE meets the explicit mutability flag that
        // recent Android requires, and FLAG_UPDATE_CURRENT refreshes an existing PendingIntent
        // with request code 0.
        builder.contentIntent = PendingIntent.getActivity(this, 0, Intent(this, HomeActivity::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true)
        val manager = App.dependencyGraph.notificationManagerProvider.get() as NotificationManager
        // Because the id is fixed, another terminated start replaces the notification already
        // shown instead of adding a second one.
        manager.notify(SENSOR_TERMINATED_NOTIFICATION_ID, builder.build())
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val ACTION_SENSOR_TERMINATED = "com.freestylelibre.app.ar.action.SENSOR_TERMINATED"
        const val SENSOR_TERMINATED_NOTIFICATION_ID = 2

        @JvmStatic
        fun start(context: Context, intent: Intent) {
            context.startService(intent)
        }
    }
}
