/*
 * Walks a first start from the launcher through real activities against a local stub backend. Each
 * step reads the next started intent from the previous screen, checks its class and builds that
 * screen from it. The helpers country, benefits and withoutAnAccount chain, so each test starts
 * further along the flow. WorkManager is set up by hand before each test and the API endpoint is
 * pointed at the stub, while afterwards the server stops and all queued work is cancelled and
 * pruned.
 */
package com.torvodor.app.ui;

import static com.torvodor.app.ui.account.SignInFromLauncherTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.core.App;
import com.torvodor.app.jobs.ConsentResponseUploadJob;
import com.torvodor.app.ui.account.AccountBenefitsActivity;
import com.torvodor.app.ui.account.AccountLoginActivity;
import com.torvodor.app.ui.agreements.LicenseAgreementActivity;
import com.torvodor.app.ui.apptour.AppTourActivity;
import com.torvodor.app.ui.common.AppConfigurationDownloadActivity;
import com.torvodor.app.ui.setup.CountrySelectionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import kotlin.Unit;
import unnamed.ConfigKey;
import unnamed.ConsentUploadCoroutine;
import unnamed.AppPreferences;
import unnamed.SessionPrefs;
import unnamed.TutorialStepFragment;
import unnamed.UnitDisabledFragment;

/** A first start (no account, not accountless) from the launcher: the configuration download, the set-up, the tour, the agreements, home. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {
    /**
     * The application context, used for strings, preferences and WorkManager.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @Before
    public void backend() throws Exception {
        // what the manifest's androidx.startup provider does on a device
        WorkManagerImpl.setDelegate(null);
        // Dropping the delegate discards any WorkManager a previous test left, so initialize does
        // not fail as already initialized.
        WorkManager.initialize(app, new Configuration.Builder().build());
        // The server takes its responses from stubs/backend/files; baseUrl gives the address it
        // actually listens on.
        backend = BackendServer.start(0, new File("stubs/backend/files"));
        App.countryConfig.jsonObject.put(ConfigKey.ApiEndpoint.name(), backend.baseUrl());
        // Parsing again after the put makes the new endpoint part of the parsed configuration.
        App.countryConfig.parse(App.countryConfig.jsonObject);
    }

    @After
    public void stop() throws Exception {
        backend.stop();
        // the next test's WorkManager finds none of this one's queued work
        WorkManager.getInstance(app).cancelAllWork().getResult().get();
        // pruneWork also drops finished work records, so the next test's unique-work lookups start
        // empty.
        WorkManager.getInstance(app).pruneWork().getResult().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity consumes the intent, so each call sees the next screen after the
        // last one read.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The launcher downloads the country's configuration, then a first start opens the set-up. */
    private CountrySelectionActivity country() throws Exception {
        // A HomeActivity built without an intent is a launcher start, and it first starts the
        // configuration download.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent download = shadowOf(home).getNextStartedActivity();
        AppConfigurationDownloadActivity config = Robolectric.buildActivity(AppConfigurationDownloadActivity.class, download).setup().get();
        // The download runs against the stub backend, so the test waits until the download
        // activity finishes.
        waitUntil(config::isFinishing);
        // Home waits for the download's result, so the download's own result code is fed back by
        // hand.
        shadowOf(home).receiveResult(download, shadowOf(config).getResultCode(), null);
        return next(home, CountrySelectionActivity.class);
    }

    private AccountBenefitsActivity benefits() throws Exception {
        CountrySelectionActivity country = country();
        country.findViewById(R.id.country_selection_continue).performClick();
        // Idling runs work the click posted before the next started screen is read.
        ShadowLooper.idleMainLooper();
        return next(country, AccountBenefitsActivity.class);
    }

    private static Fragment openUnitScreen(CountrySelectionActivity country) {
        country.findViewById(R.id.country_selection_unit).performClick();
        ShadowLooper.idleMainLooper();
        // The unit screen is a fragment inside the country screen, not a separate activity.
        return country.getSupportFragmentManager().findFragmentById(R.id.country_selection_unit_screen);
    }

    /** The user goes on without an account from the benefits screen. */
    private AccountBenefitsActivity withoutAnAccount() throws Exception {
        AccountBenefitsActivity benefits = benefits();
        benefits.findViewById(R.id.account_benefits_skip).performClick();
        ShadowLooper.idleMainLooper();
        // Skipping opens a confirmation dialog, kept in continueDialog, and accepting it moves on
        // to the tour.
        benefits.continueDialog.findViewById(R.id.ll_alertDialog_accept).performClick();
        return benefits;
    }

    @Test
    public void theUnitRowShowsTheCountrysFixedUnit() throws Exception {
        CountrySelectionActivity country = country();
        // With the downloaded configuration unchanged, the row shows mg/dL and the unit screen is
        // the disabled one.
        assertEquals("mg/dL", ((TextView) country.findViewById(R.id.country_selection_unit_label)).getText().toString());
        Fragment fixed = openUnitScreen(country);
        assertTrue(fixed instanceof UnitDisabledFragment);
        assertEquals(app.getString(R.string.unitFixedMessage), ((TextView) fixed.requireView()).getText().toString());
    }

    @Test
    public void aUnitPickedOnTheUnitScreenIsStoredAndShownOnTheRow() throws Exception {
        // A unit of measure of both, with sensor transition on, set before the download, lets the
        // unit screen offer a choice.
        App.countryConfig.parse(App.countryConfig.jsonObject.put(ConfigKey.UnitOfMeasure.name(), "both")
                .put(ConfigKey.EnableSensorTransition.name(), true));
        CountrySelectionActivity country = country();
        openUnitScreen(country).requireView().findViewById(R.id.unit_settings_mmol).performClick();
        ShadowLooper.idleMainLooper();
        // The pick is stored under KEY_GLUCOSE_UNITS_V2, and the unit screen closes itself
        // afterwards.
        assertEquals("mmol/L", AppPreferences.getPreferences(app, false).getString("KEY_GLUCOSE_UNITS_V2", null));
        assertEquals("mmol/L", ((TextView) country.findViewById(R.id.country_selection_unit_label)).getText().toString());
        assertNull(country.getSupportFragmentManager().findFragmentById(R.id.country_selection_unit_screen));
    }

    @Test
    public void theUpArrowClosesTheBenefitsScreen() throws Exception {
        AccountBenefitsActivity benefits = benefits();
        Toolbar toolbar = benefits.findViewById(R.id.account_benefits_toolbar);
        // The up arrow is the toolbar's ImageButton child, found by type and clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(benefits.isFinishing());
    }

    @Test
    public void withoutAnAccountTheTourAndTheAgreementsLeadHomeAndTheConsentsAreSent() throws Exception {
        AccountBenefitsActivity benefits = withoutAnAccount();
        AppTourActivity tour = next(benefits, AppTourActivity.class);

        assertEquals(app.getString(R.string.welcome_top), ((TextView) tour.findViewById(R.id.welcome_top)).getText().toString());
        assertEquals(app.getString(R.string.welcome_message), ((TextView) tour.findViewById(R.id.welcome_message)).getText().toString());
        assertEquals(View.GONE, tour.findViewById(R.id.welcome_title).getVisibility());
        // Each of four clicks shows a TutorialStepFragment numbered 0 to 3 with its title visible.
        for (int step = 0; step < 4; step++) {
            tour.nextButton.performClick();
            TutorialStepFragment shown = (TutorialStepFragment) tour.getSupportFragmentManager().findFragmentById(R.id.appTour_content);
            assertEquals(step, shown.stepNumber);
            assertEquals(View.VISIBLE, shown.titleView.getVisibility());
        }
        tour.nextButton.performClick();
        // A fifth click leaves the tour. The button stays disabled until that work completes, and
        // no agreements are shown in the tour.
        assertFalse(tour.nextButton.isEnabled());
        waitUntil(() -> tour.nextButton.isEnabled());
        assertFalse(tour.isShowingAgreements);
        LicenseAgreementActivity agreements = next(tour, LicenseAgreementActivity.class);

        // The agreements dialog appears only after async work, so the test polls for it.
        waitUntil(() -> agreements.dialog != null && agreements.dialog.isShowing());
        AlertDialog hipaa = agreements.dialog;
        assertEquals(app.getString(R.string.hipaa), ((TextView) agreements.findViewById(R.id.agreements_title)).getText().toString());
        // Accept stays disabled until a HIPAA answer is picked.
        assertFalse(hipaa.findViewById(R.id.ll_alertDialog_accept).isEnabled());
        hipaa.findViewById(R.id.radioButtonHipaaYes).performClick();
        hipaa.findViewById(R.id.ll_alertDialog_accept).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.researchAgreement_title),
                ((TextView) agreements.findViewById(R.id.agreements_title)).getText().toString());
        // Cancel declines the research agreement, which later shows in the upload as accepted
        // false.
        agreements.dialog.findViewById(R.id.ll_alertDialog_cancel).performClick();
        ShadowLooper.idleMainLooper();
        // the downloaded configuration asks for the pen-data agreement too
        assertEquals(app.getString(R.string.penAgreement_title),
                ((TextView) agreements.findViewById(R.id.agreements_title)).getText().toString());
        // Declining the pen agreement ends the agreements and opens home with CLEAR_TOP, so
        // screens above it in the task are closed.
        agreements.dialog.findViewById(R.id.ll_alertDialog_cancel).performClick();
        Intent home = shadowOf(agreements).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // the queued uploads reach the backend once the user has signed in
        AppPreferences.getPreferences(app, true).edit().putString(SessionPrefs.KEY_USER_TOKEN, "token").commit();
        // One upload per consent: index 0 carries the HIPAA answer and index 1 the research one.
        upload(0);
        upload(1);
        // received lists the stub's requests to /consent in arrival order.
        List<BackendServer.Received> consents = backend.received("/consent");
        assertEquals("HIPAA", consents.get(0).body.get("type").getAsString());
        assertTrue(consents.get(0).body.get("accepted").getAsBoolean());
        assertEquals("REAL_WORLD_EVIDENCE", consents.get(1).body.get("type").getAsString());
        assertFalse(consents.get(1).body.get("accepted").getAsBoolean());
    }

    @Test
    public void withoutAnAccountASignInFromTheDrawerGetsTheDataUploadAtTheNextStart() throws Exception {
        withoutAnAccount();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The sign-in entry is run from the navigation drawer's menu.
        home.navigationView.getMenu().performIdentifierAction(R.id.navigation_item_sign_in, 0);
        AccountLoginActivity login = next(home, AccountLoginActivity.class);
        login.emailInput.setText("a@b.co");
        login.passwordInput.setText("secret");
        // The stub backend answers the login, and the screen finishes when it succeeds.
        login.loginButton.performClick();
        waitUntil(login::isFinishing);

        ((App) app).initializeApp(false);
        // initializeApp(false) acts as the next start and queues DataUploadJob as unique work.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("DataUploadJob").get().size());
    }

    private void upload(int index) throws Exception {
        // Each consent has its own unique work name, picked by index, and must be queued.
        List<WorkInfo> queued = WorkManager.getInstance(app).getWorkInfosForUniqueWork(ConsentResponseUploadJob.workNames[index]).get();
        assertEquals(WorkInfo.State.ENQUEUED, queued.get(0).getState());
        // Built by hand: the work's own id, input data holding the index, and Runnable::run
        // executors so the job runs inline on this thread.
        WorkerParameters params = new WorkerParameters(queued.get(0).getId(), new Data.Builder().put("data", new Integer[]{index}).build(),
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, Runnable::run,
                new WorkManagerTaskExecutor(Runnable::run), null, null, null);
        // invokeSuspend runs the upload body directly, outside WorkManager, so the request has
        // reached the stub before the checks.
        new ConsentUploadCoroutine(new ConsentResponseUploadJob(app, params), null).invokeSuspend(Unit.INSTANCE);
    }
}
