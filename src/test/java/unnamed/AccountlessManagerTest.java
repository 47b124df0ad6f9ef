/*
 * Switches accountless mode on and then off and checks the effects: the stored preferences, a
 * unique SignOutUploadJob in WorkManager, an upload-status broadcast on each switch, and the
 * analytics events in order. WorkManager is replaced by a delegate that runs work on the calling
 * thread, so its state is visible right after each call. The delegate is dropped after the test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.torvodor.app.core.App;
import com.torvodor.app.types.Analytics;
import com.torvodor.app.types.MockAnalytics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Accountless mode on and off: preference, broadcast, sign-out report and analytics event. */
@RunWith(RobolectricTestRunner.class)
public class AccountlessManagerTest {
    /**
     * Event types passed to createEvent, in the order they were requested.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void accountlessOnAndOff() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // setExecutor(Runnable::run) and the inline task executor make enqueued work and
        // WorkManager's own bookkeeping run synchronously.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, new Configuration.Builder().setExecutor(Runnable::run).build(),
                new WorkManagerTaskExecutor(command -> {
                    try {
                        command.run();
                    } catch (NoSuchMethodError e) {
                        // WorkManager's force-stop check needs a newer androidx.core
                    }
                }), true));
        MockAnalytics mock = new MockAnalytics();
        // Wraps MockAnalytics so each event type is logged before being handed on; the other
        // Analytics methods do nothing.
        AccountlessManager manager = new AccountlessManager(new WeakReference<>(app), new Analytics() {
            @Override
            public Event createEvent(String eventType) {
                events.add(eventType);
                return mock.createEvent(eventType);
            }

            @Override
            public void setUserId(String userId) {
            }

            @Override
            public void setUserProperty(String key, String value) {
            }

            @Override
            public void passExceptionToSentry(Exception exception) {
            }
        });

        manager.setAccountless(true);
        assertTrue(manager.isAccountless());
        assertTrue(AppPreferences.getPreferences(app, false).getBoolean("report_signout", false));
        assertEquals("accountless", AppPreferences.getPreferences(app, false).getString("account_mode", null));
        assertFalse(WorkManager.getInstance(app).getWorkInfosForUniqueWork("SignOutUploadJob").get().isEmpty());
        List<Intent> sent = Shadows.shadowOf(app).getBroadcastIntents();
        // The broadcast count after switching on is kept, so switching off can be checked to add
        // exactly one more.
        int broadcasts = sent.size();
        assertEquals("com.freestylelibre.app.ar.action.UPLOAD_STATUS_CHANGE", sent.get(broadcasts - 1).getAction());

        manager.setAccountless(false);
        assertFalse(manager.isAccountless());
        // Switching on produced the sign-out event and switching off the sign-in event, in that
        // order.
        assertEquals(List.of("event_sign_out", "event_sign_in"), events);
        sent = Shadows.shadowOf(app).getBroadcastIntents();
        assertEquals(broadcasts + 1, sent.size());
        assertEquals("com.freestylelibre.app.ar.action.UPLOAD_STATUS_CHANGE", sent.get(broadcasts).getAction());
    }

    @After
    public void dropWorkManager() {
        WorkManagerImpl.setDelegate(null);
    }
}
