/*
 * Drives the connectivity branch of MultiReceiver against a NetworkMonitor wired to Glide through
 * a ConnectivityListener, counting how often the request tracker restarts. Robolectric supplies
 * the application and the connectivity service. The test flips the reported network to show that
 * only a move from disconnected to connected restarts requests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The image loader's requests restart when the device is connected again (MultiReceiver kind 4). */
@RunWith(RobolectricTestRunner.class)
public class ImageRequestsReconnectTest {
    @Test
    public void reconnectingRestartsTheRequestsOnceAndARepeatedBroadcastDoesNothing() {
        Application app = RuntimeEnvironment.getApplication();
        int[] restarts = {0};
        RequestTracker tracker = new RequestTracker() {
            @Override
            public void restartRequests() {
                restarts[0]++;
            }
        };
        NetworkMonitor monitor = new NetworkMonitor(app, new ConnectivityListener(Glide.with(app), tracker));
        // Starting from disconnected makes the first broadcast count as a reconnect, since the
        // shadow reports a network by default.
        monitor.connected = false;
        MultiReceiver receiver = new MultiReceiver(4, monitor);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        receiver.onReceive(app, change);
        // The second identical broadcast finds the monitor already connected, so the count stays
        // at one.
        receiver.onReceive(app, change);
        assertEquals(1, restarts[0]);

        // With no active network, the next broadcast is a disconnect, which must not restart
        // anything.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        receiver.onReceive(app, change);
        assertEquals(1, restarts[0]);
    }
}
