package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/** Questions about the alarm channels that ContextResources creates. */
public final class NotificationChannels {
    private NotificationChannels() {
    }

    /** The urgent-low channel exists and the user has not turned it off. */
    public static boolean isFixedLowChannelEnabled(Context context) {
        if (Build.VERSION.SDK_INT < 26) {
            return false;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        NotificationChannel channel = manager.getNotificationChannel("fixedLowGlucoseAlarmChannelId");
        return channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }
}
