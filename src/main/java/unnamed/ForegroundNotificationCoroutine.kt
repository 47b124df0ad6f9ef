/*
 * Builds the sensor status notification, which opens HomeActivity when tapped, waits 800 ms, then
 * promotes the BLE alarm service to the foreground with it.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.freestylelibre.app.ar.R
import com.torvodor.app.services.AlarmBLEService
import com.torvodor.app.ui.HomeActivity
import kotlinx.coroutines.delay

suspend fun startForegroundService(context: Context, service: AlarmBLEService) {
    AppLog.info("Starting foreground service")
    val channelId = "sensorStatusChannelId"
    val builder = NotificationBuilder(context, channelId)
    builder.notification.icon = R.drawable.ic_launcher_transparent
    // The title is passed through limitLength before being set; the message text is not.
    builder.contentTitle = NotificationBuilder.limitLength(service.getString(R.string.bluetooth_foreground_notification_title))
    builder.setContentText(service.getString(R.string.bluetooth_foreground_notification_message))
    // FLAG_IMMUTABLE is mandatory for PendingIntents on Android 12 and later; FLAG_UPDATE_CURRENT
    // replaces the extras of a matching existing intent.
    builder.contentIntent = PendingIntent.getActivity(service, 0, Intent(service, HomeActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    val notification = builder.build()
    delay(800)

    // Android 10 and later go through ServiceForegroundHelper; older versions call startForeground
    // directly with notification id 1.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        ServiceForegroundHelper.startForeground(service, notification)
    } else{
        service.startForeground(1, notification)
    }
}
