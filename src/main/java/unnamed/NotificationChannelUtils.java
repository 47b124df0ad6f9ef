/*
 * Static pass-throughs to NotificationManager's channel and channel-group calls, one method per
 * call, with no added checks or state. They use the notification channel API added in Android 8.0
 * (API 26), so callers must be running at that level or higher.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;

import java.util.List;

public abstract class NotificationChannelUtils {
    public static void createChannel(NotificationManager notificationManager, NotificationChannel notificationChannel) {
        // If a channel with this ID already exists, the platform keeps it and only updates some of
        // its fields, such as name and description, instead of replacing its settings.
        notificationManager.createNotificationChannel(notificationChannel);
    }

    public static void createChannelGroup(NotificationManager notificationManager, NotificationChannelGroup notificationChannelGroup) {
        notificationManager.createNotificationChannelGroup(notificationChannelGroup);
    }

    public static void createChannelGroups(NotificationManager notificationManager, List<NotificationChannelGroup> list) {
        notificationManager.createNotificationChannelGroups(list);
    }

    public static void createChannels(NotificationManager notificationManager, List<NotificationChannel> list) {
        notificationManager.createNotificationChannels(list);
    }

    public static void deleteChannel(NotificationManager notificationManager, String channelId) {
        // Takes the channel's ID, so a caller holding a NotificationChannel object can get the ID
        // from getChannelId first.
        notificationManager.deleteNotificationChannel(channelId);
    }

    public static void deleteChannelGroup(NotificationManager notificationManager, String groupId) {
        notificationManager.deleteNotificationChannelGroup(groupId);
    }

    public static String getChannelId(NotificationChannel notificationChannel) {
        return notificationChannel.getId();
    }

    public static String getChannelGroupId(NotificationChannelGroup notificationChannelGroup) {
        return notificationChannelGroup.getId();
    }

    public static NotificationChannel getChannel(NotificationManager notificationManager, String channelId) {
        // Returns null when no channel with this ID exists.
        return notificationManager.getNotificationChannel(channelId);
    }

    public static List<NotificationChannelGroup> getChannelGroups(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannelGroups();
    }

    public static List<NotificationChannel> getChannels(NotificationManager notificationManager) {
        // Returns the channels this app has created, as the platform reports them.
        return notificationManager.getNotificationChannels();
    }
}
