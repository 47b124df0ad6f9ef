/*
 * Gathers a notification's settings in public fields and in a template Notification, then turns
 * them into a real Notification through NotificationCompat.Builder in build(). Only the ticker and
 * content-text setters shorten their text; contentTitle and the other fields are stored as given.
 * setFlag edits the template's flag bits, and build() reads just the auto-cancel and
 * only-alert-once bits from them.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

/**
 * The app's notification builder: the fields are set directly, then build() hands them to
 * NotificationCompat.Builder. notification is the template whose icon, vibration, delete intent
 * and flags the built notification takes.
 */
public class NotificationBuilder {
    /** NotificationCompat's limit for any text in a notification. */
    private static final int MAX_TEXT_LENGTH = 5 * 1024;

    public final Context context;
    public final Notification notification = new Notification();
    public final ArrayList<NotificationCompat.Action> actions = new ArrayList<>();
    public String channelId;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public CharSequence ticker;
    public PendingIntent contentIntent;
    public int importance;
    public int visibility;
    public String groupKey;
    public Uri sound;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        // The timestamp is taken when the builder is created, not when build() runs, unless a
        // caller changes notification.when in between.
        notification.when = System.currentTimeMillis();
    }

    /**
     * Null and short text come back as they are; a 6000-character text comes back as its first
     * 5120 characters.
     */
    public static CharSequence limitLength(CharSequence text) {
        if (text != null && text.length() > MAX_TEXT_LENGTH) {
            return text.subSequence(0, MAX_TEXT_LENGTH);
        }
        return text;
    }

    /**
     * Only the bits in mask change, e.g. flags 0b0110 with mask 0b0010 and false gives 0b0100.
     */
    public void setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    public NotificationBuilder setTicker(CharSequence text) {
        ticker = limitLength(text);
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        contentText = limitLength(text);
        return this;
    }

    public NotificationBuilder setDefaults(int defaults) {
        notification.defaults = defaults;
        return this;
    }

    public NotificationBuilder setSound(Uri uri) {
        sound = uri;
        return this;
    }

    /**
     * The importance field goes to setPriority, and both alert flags are tested against the
     * template's flags at this moment, so setFlag calls must come first.
     */
    public Notification build() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setWhen(notification.when)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setTicker(ticker)
                .setContentIntent(contentIntent)
                .setDeleteIntent(notification.deleteIntent)
                .setVibrate(notification.vibrate)
                .setPriority(importance)
                .setDefaults(notification.defaults)
                .setVisibility(visibility)
                .setGroup(groupKey)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        // With no sound set, setSound is never called and the builder keeps its own default.
        if (sound != null) {
            builder.setSound(sound);
        }
        // Actions are added in list order, which is the order the notification shows them.
        for (NotificationCompat.Action action : actions) {
            builder.addAction(action);
        }
        return builder.build();
    }
}
