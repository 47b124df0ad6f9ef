/*
 * Runs the body of the HIPAA consent upload worker directly against a local stub backend. The app
 * is given a country config pointing at that backend, a stored user token and a pending accepted
 * consent. A successful upload is expected to post once and set the pending flag to no. A failed
 * upload is expected to keep the flag and leave the unique work queued for a retry.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.torvodor.app.core.App;
import com.torvodor.app.jobs.ConsentResponseUploadJob;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import backend.BackendServer;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ConsentUploadTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @Before
    public void backendAndSignedInUser() throws Exception {
        // WorkManager can be initialised only once per process, so later tests in the run land in
        // the catch and reuse the first instance.
        try {
            WorkManager.initialize(app, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
            // one WorkManager serves the tests of this run
        }
        backend = BackendServer.start(0, new File("stubs/backend/files"));
        // ApiEndpoint points the app at the stub server's chosen address, so uploads reach it.
        App.countryConfig.parse(new JSONObject().put("CountryCode", "AR").put("ApiEndpoint", backend.baseUrl()));
        // commit writes synchronously, so the worker sees the token and the pending request when
        // it starts.
        AppPreferences.getPreferences(app, true).edit().putString(SessionPrefs.KEY_USER_TOKEN, "token").commit();
        AppPreferences.getPreferences(app, false).edit().putString("hipaa_consent_upload_requested", "accept").commit();
    }

    @After
    public void stop() {
        backend.stop();
    }

    private void runHipaaUpload() {
        // The input holds the single index 0; the retry check looks up workNames[0], the same
        // position.
        Data input = new Data.Builder().put("data", new Integer[]{0}).build();
        // Runnable::run makes both executors run work on the calling thread, so the upload has
        // finished when this method returns.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, new WorkManagerTaskExecutor(Runnable::run), null, null, null);
        // invokeSuspend with Unit runs the coroutine body at once on this thread, without a
        // dispatcher.
        new ConsentUploadCoroutine(new ConsentResponseUploadJob(app, params), null).invokeSuspend(Unit.INSTANCE);
    }

    @Test
    public void aPendingConsentIsUploadedOnce() {
        runHipaaUpload();
        assertEquals(1, backend.received("/consent").size());
        assertEquals("no", AppPreferences.getPreferences(app, false).getString("hipaa_consent_upload_requested", ""));
        // The second run finds the flag at no, so the backend's count of consent posts stays at 1.
        runHipaaUpload();
        assertEquals(1, backend.received("/consent").size());
    }

    @Test
    public void aFailedUploadStaysPendingAndIsRescheduled() throws Exception {
        // With the server stopped first, the upload cannot connect, which gives the failure path.
        backend.stop();
        runHipaaUpload();
        assertEquals("accept", AppPreferences.getPreferences(app, false).getString("hipaa_consent_upload_requested", ""));
        List<WorkInfo> retry = WorkManager.getInstance(app).getWorkInfosForUniqueWork(ConsentResponseUploadJob.workNames[0]).get();
        assertTrue(!retry.isEmpty() && retry.get(0).getState() == WorkInfo.State.ENQUEUED);
    }
}
