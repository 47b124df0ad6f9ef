/*
 * Each test starts BackendServer before it runs and stops it afterwards, pointing the country
 * config's API endpoint at the server. AboutActivity is expected to fetch a device label while a
 * progress dialog is open: with the server up, the label appears and the dialog closes; with the
 * server stopped first, the label stays empty and the dialog still closes.
 */
package com.torvodor.app.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.freestylelibre.app.ar.R;
import com.torvodor.app.core.App;

import java.io.File;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0, new File("stubs/backend/files"));
        // Parsing a new JSON object sets up the country config for each test with only the country
        // code and this server's address.
        App.countryConfig.parse(new JSONObject().put("CountryCode", "AR").put("ApiEndpoint", server.baseUrl()));
    }

    @After
    public void stopBackend() {
        // The unreachable-backend test has already stopped the server and cleared this field.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Checks first, then sleeps 20 ms and idles the main looper, up to 250 rounds or about 5 s;
     * the final assert fails the test on timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theDeviceLabelIsFetchedShownAndTheProgressDialogClosed() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView label = activity.findViewById(R.id.about_udi);

        // Waits for both the label text and the closed progress dialog, since either one can
        // happen before the other.
        await(() -> label.getText().length() > 0 && !activity.progressDialog.isShowing());
        // The exact label that the backend files serve.
        assertEquals("(01)00000000000000(10)TEST(11)261216", label.getText().toString());
    }

    @Test
    public void anUnreachableBackendShowsNoLabelButStillClosesTheProgressDialog() throws Exception {
        // The server is stopped before the screen is created, so the fetch fails.
        server.stop();
        server = null;
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        await(() -> !activity.progressDialog.isShowing());
        assertEquals("", ((TextView) activity.findViewById(R.id.about_udi)).getText().toString());
    }
}
