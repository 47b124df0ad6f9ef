/*
 * Runs the config loader against a local stub backend serving files from stubs/backend/files. It
 * reads the device label, then runs the same download chain the start-up screen uses. It then
 * checks that the stored configuration JSON holds the served upload interval.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonParser;
import com.torvodor.app.network.ApiClient;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigLoaderTest {
    private BackendServer server;

    @Before
    public void startServer() throws IOException {
        // Port 0 is passed and the client uses baseUrl(), so the test never fixes a port number.
        server = BackendServer.start(0, new File("stubs/backend/files"));
    }

    @After
    public void stopServer() {
        // Stopping the server after each test releases its port and its files.
        server.stop();
    }

    @Test
    public void startUpDownloadGivesTheDeviceLabelAndStoresTheConfig() throws NetworkErrorException {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
        ConfigLoader loader = new ConfigLoader(new ApiClient(server.baseUrl(), () -> null), "AR",
                new PreferenceState(preferences, "app_configuration", null, null), null);

        assertEquals("(01)00000000000000(10)TEST(11)261216", loader.fetchUdi());
        // the download as the start-up screen runs it
        Object downloaded = loader.api.fetchConfig("es-AR", ConfigLoader.configName, loader.configKey)
                .doOnNext(new IndexedConsumer(1, loader)).map(new IndexedMapper(9)).blockingFirst(Boolean.FALSE);

        // doOnNext passes the response to the loader, which is expected to store it, and the
        // mapper turns it into a Boolean. blockingFirst returns the FALSE default if the stream
        // ends without an item, so TRUE shows the download went through.
        assertEquals(Boolean.TRUE, downloaded);
        // The stored value is parsed back as JSON; 15 is the upload interval the stub backend is
        // expected to serve.
        assertEquals(15, JsonParser.parseString((String) loader.configPreference.value()).getAsJsonObject()
                .get("uploadIntervalMinutes").getAsInt());
    }
}
