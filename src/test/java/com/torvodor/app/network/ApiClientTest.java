/*
 * Tests ApiClient and NetworkServiceImpl against the local BackendServer stub: a consent upload
 * with its headers, a password reset passed through the service, and a failed call surfacing as
 * NetworkErrorException. Each test starts a fresh server on a free port and stops it afterwards.
 */
package com.torvodor.app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.accounts.NetworkErrorException;

import com.torvodor.app.types.Consent;
import com.torvodor.app.types.ConsentType;

import java.io.File;
import java.io.IOException;
import java.util.List;

import backend.BackendServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.NetworkServiceImpl;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private BackendServer server;

    @Before
    public void startServer() throws IOException {
        server = BackendServer.start(0, new File("stubs/backend/files"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void consentReachesTheBackendWithTheHeaders() {
        // The lambda supplies the bearer token. It returns token-1 here and null in the other
        // tests, where no user is signed in.
        ApiClient client = new ApiClient(server.baseUrl(), () -> "token-1");
        // blockingFirst waits for the first value the call emits, and the test expects status 0
        // from the stub.
        assertEquals(0, client.uploadConsent(new Consent(true, ConsentType.REAL_WORLD_EVIDENCE)).blockingFirst().status);

        List<BackendServer.Received> consents = server.received("/consent");
        assertEquals(1, consents.size());
        assertEquals("REAL_WORLD_EVIDENCE", consents.get(0).body.get("type").getAsString());
        assertTrue(consents.get(0).body.get("accepted").getAsBoolean());
        assertEquals("Bearer token-1", consents.get(0).authorization);
        // Besides the bearer token, every request must carry a platform header equal to
        // ApiClient.PLATFORM.
        assertEquals(ApiClient.PLATFORM, consents.get(0).platform);
    }

    @Test
    public void passwordResetGoesThroughTheNetworkService() {
        NetworkServiceImpl service = new NetworkServiceImpl(new ApiClient(server.baseUrl(), () -> null));
        service.resetPassword("a@b.example");
        assertEquals("a@b.example", server.received("/password/reset").get(0).body.get("email").getAsString());
    }

    @Test
    public void aFailedCallBecomesANetworkError() {
        ApiClient client = new ApiClient(server.baseUrl(), () -> null);
        // Stopping the server before the call makes the connection fail.
        server.stop();
        try {
            new NetworkServiceImpl(client).fetchUdiJson();
            fail("no server, yet an answer");
        } catch (NetworkErrorException e) {
            // The service wraps the failure, and the cause of the NetworkErrorException carries
            // the message HTTP_OTHER_NETWORK_ERROR.
            assertEquals("HTTP_OTHER_NETWORK_ERROR", e.getCause().getMessage());
        }
    }
}
