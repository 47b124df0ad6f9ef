/*
 * Checks that starting the BLE alarm service puts it in the foreground only after a pause, and
 * with the sensor-status notification. The main looper's fake clock is advanced in two steps to
 * place that pause between 700 and 800 ms. The test then checks the notification's id, channel,
 * title and the screen a tap opens.
 */
package com.torvodor.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AlarmBLEServiceTest {
    @Test
    public void startGoesToTheForegroundWithTheSensorStatusNotificationAfterItsPause() {
        ServiceController<AlarmBLEService> controller = Robolectric.buildService(AlarmBLEService.class).create().startCommand(0, 1);
        AlarmBLEService service = controller.get();
        // idleFor runs only main-looper tasks due within 700 ms, so a foreground call scheduled
        // later than that has not happened yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertNull(shadowOf(service).getLastForegroundNotification());

        // At 800 ms in all the delayed foreground call has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("sensorStatusChannelId", notification.getChannelId());
        assertEquals("Sensor connection", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // getSavedIntent reads back the intent wrapped in the content PendingIntent, so the tap
        // target is checked without starting any activity.
        assertEquals("com.torvodor.app.ui.HomeActivity",
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
