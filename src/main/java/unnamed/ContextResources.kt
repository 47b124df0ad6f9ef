package unnamed

import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.freestylelibre.app.ar.R

/** The app's notification channels. */
object ContextResources {
    /** Hands out the worker settings kept with the resources. */
    @JvmField
    val resourceProvider = StaticProvider(WorkerConfig("resources"))

    @JvmField
    val vibrationPattern = longArrayOf(0, 500, 250, 500)

    /** Creates the alarm channels in their group, the error, the reminder and the sensor status channels. */
    @JvmStatic
    fun createChannels(notificationManager: NotificationManager, context: Context) {
        if (Build.VERSION.SDK_INT < 26) return
        notificationManager.createNotificationChannelGroup(NotificationChannelGroup("alarmsChannelId", context.getString(R.string.channel_alarms)))
        for ((id, name) in listOf(
            "highGlucoseAlarmChannelId" to R.string.channel_high_glucose,
            "lowGlucoseAlarmChannelId" to R.string.channel_low_glucose,
            "fixedLowGlucoseAlarmChannelId" to R.string.channel_fixed_low_glucose,
            "signalLossAlarmChannelId" to R.string.channel_signal_loss,
        )) {
            val channel = NotificationChannel(id, context.getString(name), NotificationManager.IMPORTANCE_HIGH)
            channel.group = "alarmsChannelId"
            channel.vibrationPattern = vibrationPattern
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.createNotificationChannel(NotificationChannel("errorsChannelId", context.getString(R.string.channel_errors), NotificationManager.IMPORTANCE_HIGH))
        notificationManager.createNotificationChannel(NotificationChannel("scheduledRemindersChannelId", context.getString(R.string.channel_reminders), NotificationManager.IMPORTANCE_DEFAULT))
        notificationManager.createNotificationChannel(NotificationChannel("sensorStatusChannelId", context.getString(R.string.channel_sensor_status), NotificationManager.IMPORTANCE_LOW))
    }

    /** The channel's state; a channel that does not exist throws NullPointerException. */
    @JvmStatic
    fun channel(context: Context, notificationManager: NotificationManager, id: String): ChannelState {
        val channel = notificationManager.getNotificationChannel(id) ?: throw NullPointerException("No channel $id")
        return ChannelState(channel.canBypassDnd())
    }

    /** overrideEnabled: the channel sounds through do-not-disturb. */
    class ChannelState(@JvmField val overrideEnabled: Boolean)

    /** Logs why the dialog goes, then dismisses it. */
    @JvmStatic
    fun logDialog(dialog: AlertDialog, reason: String) {
        AppLog.debug(reason)
        dialog.dismiss()
    }
}
