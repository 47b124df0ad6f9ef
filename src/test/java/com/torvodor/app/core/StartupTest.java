/*
 * Inspects or reruns App.onCreate under Robolectric and checks effects seen from outside. These
 * are old preference values read back through the app's settings and glucose repository, the
 * registered notification channels, the foreground flag following the process lifecycle, and the
 * service start that brings a terminated sensor's notification back.
 */
package com.torvodor.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import com.torvodor.app.services.SensorAlarmService;
import com.torvodor.app.types.GlucoseUnit;
import com.torvodor.app.types.TextToSpeechEnable;
import com.torvodor.app.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.GlucoseRepository;
import unnamed.AppPreferences;

/** What every start sets up: moved settings, notification channels, foreground tracking, the terminated notice. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    /**
     * The application Robolectric started before each test; tests that need seeded state write it
     * and then call onCreate again.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void legacySettingsMovedAtStartAreReadBack() {
        // The old values live in the preferences file named after the package, and onCreate must
        // run after this commit to pick them up.
        app.getSharedPreferences(app.getPackageName(), 0).edit()
                .putInt("KEY_TEXT_TO_SPEECH", 1).putInt("KEY_GLUCOSE_UNITS", 1).commit();
        app.onCreate();
        // The stored 1 reads back as text-to-speech on and as the approximate mmol/L unit.
        assertTrue(TextToSpeechEnable.isTtsEnabled(app.ttsEnabled));
        assertEquals(GlucoseUnit.MMOL_PER_LITER_APPROXIMATE,
                ((GlucoseRepository) App.dependencyGraph.glucoseRepositoryProvider.get()).getGlucoseUnit());
    }

    @Test
    public void aFreshStartHasTheNotificationChannels() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Counts the channels from the start Robolectric ran before the test; the low-glucose
        // alarm channel is one of them.
        assertEquals(7, manager.getNotificationChannels().size());
        assertNotNull(manager.getNotificationChannel("lowGlucoseAlarmChannelId"));
    }

    @Test
    public void foregroundFollowsTheLauncherScreen() throws Exception {
        // Android creates the manifest's providers before the app; Robolectric leaves that out.
        ProviderInfo info = app.getPackageManager().resolveContentProvider(app.getPackageName() + ".lifecycle-process", 0);
        // Creating the lifecycle-process provider starts process-level lifecycle tracking, which
        // the flag follows in this test.
        Robolectric.setupContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class), info.authority);
        // Cleared first, so the true seen next can only come from the activity starting.
        App.isInForeground = false;
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(App.isInForeground);
        screen.pause().stop();
        // The process lifecycle reports the move to the background only after a short delay, so
        // the main looper is advanced a full second before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(App.isInForeground);
    }

    @Test
    public void aTerminatedSensorIsShownAgainAtStart() {
        AppPreferences.getPreferences(app, false).edit().putBoolean("sensor_terminated", true).commit();
        // Drops the service start from the start Robolectric already ran, so the next started
        // service is the one from this onCreate.
        shadowOf(app).clearStartedServices();
        app.onCreate();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SensorAlarmService.ACTION_SENSOR_TERMINATED, started.getAction());
        // Nothing runs the service by itself here; creating it and delivering the intent is what
        // posts the notification.
        Robolectric.buildService(SensorAlarmService.class, started).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(SensorAlarmService.SENSOR_TERMINATED_NOTIFICATION_ID);
        assertEquals("sensorStatusChannelId", shown.getChannelId());
        assertEquals(app.getString(com.freestylelibre.app.ar.R.string.sensor_terminated_title),
                shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
