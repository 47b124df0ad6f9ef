package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TriggerSubscriberTest {
    @Test
    public void eachModeHandsItsEventKindToTheHandler() {
        bo.app.ta handler = new bo.app.ta();
        // The served SDK holds its own bo.app.l4 (a request whose constructor reads the platform).
        bo.app.l4 request = new bo.app.l4("trigger", null);
        bo.app.e9 event = new bo.app.e9();

        new TriggerSubscriber(handler, 0).trigger(request);
        new TriggerSubscriber(handler, 1).trigger(event);

        assertSame(request, handler.lastL4);
        assertSame(event, handler.lastE9);
    }
}
