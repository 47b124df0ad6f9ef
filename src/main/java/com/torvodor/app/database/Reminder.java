package com.torvodor.app.database;

import android.os.Parcelable;

/** Something the user is reminded of at a set time: a timer or an alarm. */
public interface Reminder extends Parcelable {
    String getName();

    /** The id of the reminder's notification; timers and alarms don't share ids. */
    int getNotificationId();
}
