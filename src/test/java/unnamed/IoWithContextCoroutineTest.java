/*
 * Calls a Kotlin suspend function from Java through runBlocking and checks that it sets an
 * analytics user property off the calling thread. The Analytics implementation records the
 * key-value pair and its calling thread in fields that the assertions read afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.torvodor.app.types.Analytics;

import org.junit.Test;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** An app-scene user property reaches the analytics pipeline from an IO worker thread. */
public class IoWithContextCoroutineTest {
    /**
     * Written inside the callback and read only after runBlocking has returned.
     */
    private String property;
    private Thread thread;

    @Test
    public void userPropertyIsSetOnIo() throws Exception {
        AnalyticsContainer container = new AnalyticsContainer(new Analytics() {
            @Override
            public Event createEvent(String eventType) {
                return null;
            }

            @Override
            public void setUserId(String userId) {
            }

            @Override
            public void setUserProperty(String key, String value) {
                property = key + "=" + value;
                thread = Thread.currentThread();
            }

            @Override
            public void passExceptionToSentry(Exception exception) {
            }
        });
        // runBlocking waits for the suspend call to finish, so both fields are set before the
        // assertions run.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> IoWithContextCoroutineKt.ioWithContext(container, "app_scene", "home", continuation));

        assertEquals("app_scene=home", property);
        // A different thread shows that the property was set away from the test thread.
        assertNotEquals(Thread.currentThread(), thread);
    }
}
