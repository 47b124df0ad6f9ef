// Stand-in for Sentry's Spotlight integration (io.sentry:sentry-spotlight, not served): the
// options and logger it sends envelopes with, and its HTTP connection to the Spotlight sidecar.
package io.sentry;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class SpotlightIntegration {
    public SentryOptions options;
    public ILogger logger = NoOpLogger.getInstance();

    public void register(SentryOptions options) {
        this.options = options;
        this.logger = options.getLogger();
    }

    public static HttpURLConnection createConnection(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/x-sentry-envelope");
        connection.connect();
        return connection;
    }

    public static void closeAndDisconnect(HttpURLConnection connection) {
        try {
            connection.getInputStream().close();
        } catch (IOException ignored) {
            // Nothing to read back.
        } finally {
            connection.disconnect();
        }
    }
}
