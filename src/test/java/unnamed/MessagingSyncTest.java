/*
 * Checks the MultiReceiver kind that defers a messaging sync until the device is online. While
 * offline, the receiver keeps its pending data. Once connected, it runs the task, clears that data
 * and unregisters itself. Robolectric provides the application, the connectivity service and the
 * receiver registry that the last assertion reads.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MessagingSyncTest {
    @Test
    public void syncIsQueuedOnceTheDeviceIsConnected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a FirebaseMessaging made without its app, which the served class needs to be set up
        Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Object allocator = unsafe.get(null);
        // allocateInstance creates the object without running any constructor, so only the context
        // field set next holds a value.
        FirebaseMessaging messaging = (FirebaseMessaging) allocator.getClass()
                .getMethod("allocateInstance", Class.class).invoke(allocator, FirebaseMessaging.class);
        LibraryMembers.set(messaging, "context", app);
        CountDownLatch ran = new CountDownLatch(1);
        // run is overridden to count down a latch, so the test sees the sync happen without doing
        // any messaging work.
        MultiReceiver receiver = new MultiReceiver(6, new MessagingSyncTask(messaging) {
            @Override
            public void run() {
                ran.countDown();
            }
        });
        // The receiver is registered first so the final check can see that it removed itself.
        app.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow's default network is saved so it can be restored below.
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // While offline, the receiver keeps its pending data instead of running the task.
        assertNotNull(receiver.data);

        shadowOf(connectivity).setActiveNetworkInfo(connected);
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The task may run on another thread, so the test waits on the latch for up to five
        // seconds.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertNull(receiver.data);
        // No receiver remains for the action, which means the receiver unregistered itself after
        // the sync was queued.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
    }
}
