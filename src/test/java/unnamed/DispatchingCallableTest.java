/*
 * Drives a DispatchingCallable whose first constructor argument picks the action run on the
 * second: returning a fragment's view model (0), switching a state on (3), refreshing alarm rows
 * (5), reading the next zip entry (7), resetting the app's BLE connector (8) and finding a
 * pen-list host activity (24). Alongside, it checks that several screens get view models or bound
 * views, that the start-up download activity finishes against a local backend server, and that the
 * scan chart reports whether a reading is the latest. Tests whose work finishes later pump the
 * main looper in a bounded loop.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.CurrentGlucose;
import com.abbottdiabetescare.flashglucose.sensorabstractionservice.RealTimeGlucose;
import com.freestylelibre.app.ar.R;
import com.torvodor.app.core.App;
import com.torvodor.app.ui.agreements.AgreementBottomSheetFragment;
import com.torvodor.app.ui.alarm.activity.AlarmsSettingsActivity;
import com.torvodor.app.ui.common.AppConfigurationDownloadActivity;
import com.torvodor.app.ui.insulinpens.InsulinPenBenefitsActivity;
import com.torvodor.app.ui.insulinpens.InsulinPenListActivity;
import com.torvodor.app.ui.settings.accountoptions.AccountOptionsFragment;
import com.torvodor.app.ui.settings.accountoptions.DeleteAccountFragment;
import com.torvodor.app.ui.settings.accountoptions.DeleteAccountInfoFragment;
import com.torvodor.app.ui.stats.ScanResultChartFragment;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import backend.BackendServer;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class DispatchingCallableTest {
    /**
     * Adds the fragment with no container and commits synchronously, so it is attached and its
     * view model is ready as soon as this returns.
     */
    private static <T extends Fragment> T added(FragmentActivity activity, T fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        return fragment;
    }

    @Test
    public void accountAndAgreementScreensGetTheirViewModels() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AccountOptionsFragment options = added(activity, new AccountOptionsFragment());
        assertNotNull(options.getViewModel());
        // Action 0 hands back the very view model instance the fragment already holds, not a new
        // one.
        assertSame(options.getViewModel(), new DispatchingCallable(0, options).invoke());
        assertNotNull(added(activity, new DeleteAccountFragment()).getViewModel());
        assertNotNull(added(activity, new DeleteAccountInfoFragment()).getViewModel());

        AgreementBottomSheetFragment sheet = added(activity, new AgreementBottomSheetFragment());
        List<String> ran = new ArrayList<>();
        // Replacing the pending action lets the test see that accept runs it exactly once.
        sheet.getViewModel().pendingAction = () -> { ran.add("accepted"); return Unit.INSTANCE; };
        sheet.accept();
        assertEquals(List.of("accepted"), ran);
    }

    @Test
    public void startUpDownloadStoresTheDeviceLabelAndEndsWithTheConfig() throws Exception {
        // The API endpoint below is taken from server.baseUrl() rather than fixed, so the download
        // talks to this local server.
        BackendServer server = BackendServer.start(0, new File("stubs/backend/files"));
        try {
            App.countryConfig.parse(new org.json.JSONObject().put("CountryCode", "AR").put("ApiEndpoint", server.baseUrl()));
            AppConfigurationDownloadActivity activity = Robolectric.buildActivity(AppConfigurationDownloadActivity.class).setup().get();
            // Polls up to 100 times at 50 ms, about five seconds, idling the main looper so
            // callbacks posted by the download can run; the loop stops as soon as the activity is
            // finishing.
            for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // The stored label must match the one served from the stub files exactly.
            assertEquals("(01)00000000000000(10)TEST(11)261216", AppPreferences.getPreferences(App.appContext, false).getString("fetched_udi", ""));
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void reInitialisationResetsTheSensorLink() {
        App app = (App) App.appContext;
        // Initialising first means the false result below shows the reset, not an untouched
        // default.
        app.bleConnector.initialize();
        new DispatchingCallable(8, app).invoke();
        assertFalse(app.bleConnector.initialized);
    }

    @Test
    public void penScreensBindTheirViewsAndFindTheirHost() {
        InsulinPenBenefitsActivity benefits = Robolectric.buildActivity(InsulinPenBenefitsActivity.class).setup().get();
        assertSame(benefits.findViewById(R.id.insulinPenBenefits_listView), benefits.listView);
        assertSame(benefits.findViewById(R.id.insulinPenBenefits_button_getStarted), benefits.getStartedButton);

        InsulinPenListActivity penList = Robolectric.buildActivity(InsulinPenListActivity.class).setup().get();
        // Action 24 returns the host activity when it is a pen-list activity, and null for the
        // plain activity used next.
        assertSame(penList, new DispatchingCallable(24, added(penList, new PenListHostFragment())).invoke());
        FragmentActivity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertNull(new DispatchingCallable(24, added(other, new PenListHostFragment())).invoke());
    }

    @Test
    public void alarmSettingsAreListedAgainOnRefresh() {
        AlarmsSettingsActivity activity = Robolectric.buildActivity(AlarmsSettingsActivity.class).setup().get();
        ViewGroup menu = activity.findViewById(R.id.alarm_menu);
        int rows = menu.getChildCount();
        // The row count stays the same after the refresh, so the rows are listed again rather than
        // appended to the old ones.
        new DispatchingCallable(5, activity).invoke();
        assertEquals(rows, menu.getChildCount());
        assertTrue(rows > 0);
    }

    @Test
    public void scanChartTellsWhetherTheCurrentReadingIsTheLatest() throws InterruptedException {
        // not shown, so only these snapshots reach the model
        ScanResultChartFragment chart = new ScanResultChartFragment();
        List<Boolean> latest = new ArrayList<>();
        // Collects each boolean the model emits, in order.
        chart.graphStateModel.getValue().subscribe(latest::add);
        DateTime now = new DateTime(2026, 12, 16, 12, 0);
        // each snapshot's answer is awaited before the next, as the subject keeps only the latest
        emitAndAwait(chart, latest, new GlucoseSnapshot(new CurrentGlucose<>(1, now), new RealTimeGlucose(2, now)));
        // A real-time reading one minute after the current one makes the answer false.
        emitAndAwait(chart, latest, new GlucoseSnapshot(new CurrentGlucose<>(1, now), new RealTimeGlucose(2, now.plusMinutes(1))));
        // A snapshot with neither reading also counts as not the latest.
        emitAndAwait(chart, latest, new GlucoseSnapshot(null, null));
        assertEquals(List.of(true, false, false), latest);
    }

    private static void emitAndAwait(ScanResultChartFragment chart, List<Boolean> latest, GlucoseSnapshot snapshot)
            throws InterruptedException {
        // The size before sending lets the loop notice the answer to this snapshot.
        int before = latest.size();
        chart.graphState.onNext(snapshot);
        // Waits at most 200 rounds of 10 ms, about two seconds; if nothing arrives, the caller's
        // final list comparison reports the mismatch.
        for (int i = 0; i < 200 && latest.size() == before; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void zipEntriesAreReadInTurnAndStateIsSwitchedOn() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Writes a zip holding one empty entry named log.txt.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("log.txt"));
            zip.closeEntry();
        }
        ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        assertEquals("log.txt", ((ZipEntry) new DispatchingCallable(7, in).invoke()).getName());
        // Both calls read from the same stream, so the second finds no further entry and returns
        // null.
        assertNull(new DispatchingCallable(7, in).invoke());

        SwitchableState state = new SwitchableState(new StateOwner(), 1);
        // After action 3, both the raw flag and isSecondary read true.
        new DispatchingCallable(3, state).invoke();
        assertTrue(state.state);
        assertTrue(state.isSecondary());
    }
}
