/*
 * Runs initializeApp under Robolectric against the app's own preferences and a synchronous
 * WorkManager. It then reads back which unique work got scheduled, what was written to
 * preferences, and the static state on App. Each test seeds a secure token and version keys first,
 * because the token and the stored last version decide which path initializeApp takes. The static
 * early-termination and streaming helpers are checked on their own.
 */
package com.torvodor.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.AgreementStatus;
import unnamed.AgreementType;
import unnamed.AppPreferences;
import unnamed.UserSettings;

/** initializeApp for a signed-in and an accountless user, upgrade detection, and the app's static helpers. */
@RunWith(RobolectricTestRunner.class)
public class AppInitializeTest {
    private App app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = (App) RuntimeEnvironment.getApplication();
        // Tests seed values here and read results back, and the assertions show initializeApp
        // writes to this same store.
        prefs = AppPreferences.getPreferences(app, false);
        // A fresh WorkManager on an in-memory database for each test, running its work at once. Its
        // force-stop check needs a newer androidx.core than the build has: that error is dropped.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, new Configuration.Builder().setExecutor(Runnable::run).build(),
                new WorkManagerTaskExecutor(command -> {
                    try {
                        command.run();
                    } catch (NoSuchMethodError e) {
                        // BuildCompat.isAtLeastS
                    }
                }), true));
    }

    private boolean scheduled(String workName) throws Exception {
        // get() waits on the future, and with the synchronous executors the lookup has already
        // run. A name never enqueued gives an empty list, so work in any recorded state, including
        // already finished, counts as scheduled.
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(workName).get();
        return !infos.isEmpty();
    }

    @Test
    public void signedInUserGetsUploadAndConsentJobs() throws Exception {
        UserSettings.saveSecureToken(app, "token-1");
        // Seeds an older completed-upload version, so the final check shows initializeApp
        // overwrote it with the current one.
        prefs.edit().putString("KEY_LAST_VERSION_THAT_COMPLETED_UPLOAD", "2.12.0.1").apply();
        app.initializeApp(false);
        assertTrue(scheduled("DataUploadJob"));
        assertTrue(scheduled("ActiveSensorUploadJob"));
        assertTrue(scheduled("ConsentResponseUploadJob.HIPAA"));
        assertTrue(scheduled("ConsentResponseUploadJob.RWE"));
        assertTrue(scheduled("ConsentResponseUploadJob.PEN"));
        // Of the jobs checked, only the sign-out upload stays unscheduled for a signed-in start.
        assertFalse(scheduled("SignOutUploadJob"));
        assertTrue(prefs.getBoolean("query_for_consent_status", false));
        assertEquals("2.13.0.11566", prefs.getString("KEY_LAST_VERSION_THAT_COMPLETED_UPLOAD", null));
        assertEquals(app, App.instance);
    }

    @Test
    public void accountlessUserGetsNoJobs() throws Exception {
        // With this literal token, initializeApp schedules none of the checked jobs and leaves the
        // upload version key unwritten.
        UserSettings.saveSecureToken(app, "accountless");
        app.initializeApp(false);
        assertFalse(scheduled("DataUploadJob"));
        assertFalse(scheduled("ConsentResponseUploadJob.HIPAA"));
        assertFalse(prefs.contains("KEY_LAST_VERSION_THAT_COMPLETED_UPLOAD"));
    }

    @Test
    public void upgradeResetsRejectedConsentsAndTurnsOnCountryAlarms() {
        UserSettings.saveSecureToken(app, "token-1");
        // An older installed version plus alarms recorded as disabled make this start an upgrade.
        prefs.edit().putString("last_installed_version", "2.12.1").putBoolean("did_last_version_had_alarms_enabled", false).apply();
        for (AgreementType type : new AgreementType[]{AgreementType.HIPAA, AgreementType.RWE, AgreementType.NOVO}) {
            // Each of the three agreements is declined first, so the test can see the upgrade
            // reset them to UNKNOWN.
            App.agreementManager.find(type).setDeclined(true);
        }
        app.initializeApp(false);
        assertTrue(App.isUpgrade);
        for (AgreementType type : new AgreementType[]{AgreementType.HIPAA, AgreementType.RWE, AgreementType.NOVO}) {
            assertEquals(type.name(), AgreementStatus.UNKNOWN, App.agreementManager.find(type).status);
        }
        // After the upgrade, alarms are switched on but marked unacknowledged, and the installed
        // version becomes 2.13.0.
        assertFalse(prefs.getBoolean("alarms_acknowledged", true));
        assertTrue(prefs.getBoolean("alarms_enabled", false));
        assertEquals("2.13.0", prefs.getString("last_installed_version", null));
    }

    @Test
    public void sameVersionIsNoUpgrade() {
        // isUpgrade is static, so it is cleared first; the assertion then shows that a start at
        // the same version does not set it.
        App.isUpgrade = false;
        prefs.edit().putString("last_installed_version", "2.13.0").apply();
        App.agreementManager.find(AgreementType.HIPAA).setDeclined(true);
        app.initializeApp(false);
        assertFalse(App.isUpgrade);
        // With no upgrade, the declined HIPAA agreement stays REJECTED instead of being reset.
        assertEquals(AgreementStatus.REJECTED, App.agreementManager.find(AgreementType.HIPAA).status);
    }

    @Test
    public void bleEarlyTerminationNeverReplacesAStoredState() {
        App.setEarlyTermination(app, 1);
        // A second, different value does not replace the stored 1: the preference still holds 1
        // and only the scan flag is set.
        App.setEarlyTermination(app, 2);
        assertEquals(1, prefs.getInt("found_early_termination", -1));
        assertTrue(App.scanEarlyTermination);
        assertFalse(App.bleEarlyTermination);
        // After 0, a following 2 takes effect, and 2 sets the BLE flag.
        App.setEarlyTermination(app, 0);
        App.setEarlyTermination(app, 2);
        assertTrue(App.bleEarlyTermination);
        // The value 7 leaves both flags false.
        App.setEarlyTermination(app, 7);
        assertFalse(App.scanEarlyTermination || App.bleEarlyTermination);
    }

    @Test
    public void streamingNeedsAppFlagSensorCountryAndNoLateJoin() {
        prefs.edit().putBoolean("app_sensor_streaming", true).apply();
        // Streaming is on only with the preference true and the arguments true, true, false.
        // Turning the last argument true, the first false, or the preference off each turns it
        // off.
        App.updateStreamingState(app, true, true, false);
        assertTrue(App.inStreamingMode);
        App.updateStreamingState(app, true, true, true);
        assertFalse(App.inStreamingMode);
        App.updateStreamingState(app, false, true, false);
        assertFalse(App.inStreamingMode);
        prefs.edit().putBoolean("app_sensor_streaming", false).apply();
        App.updateStreamingState(app, true, true, false);
        assertFalse(App.inStreamingMode);
    }

    @After
    public void dropWorkManager() {
        // Clears the delegate so no later test reaches this test's WorkManager or the work it
        // recorded.
        WorkManagerImpl.setDelegate(null);
    }
}
