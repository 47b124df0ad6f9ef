/*
 * Exercises two paths. A reminder scheduler turns a string event into a stored record through an
 * event scheduler and its backend registry. A dispatch runnable replaces a holder's pen-manager
 * state with a new device list. The first two tests share the transport helper, which fixes the
 * clock values and the encoding; the third builds pens from a system id, so equal ids give
 * separate instances.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.datatransport.runtime.TransportContext;
import com.pelbera.digitalhealth.novopen.sdk.NovoPen;
import com.pelbera.digitalhealth.novopen.sdk.SdkModel;
import com.pelbera.digitalhealth.novopen.sdk.nfc.ByteArray;
import com.pelbera.digitalhealth.novopen.sdk.nfc.NovoPenNfc;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {

    /**
     * Builds the scheduler under test with one supplier returning 1000 and another returning 7;
     * the stored record's eventMillis is checked against the 1000. The payload transformer turns
     * the string event into its bytes, which the first test reads back as text.
     */
    private static ReminderScheduler transport(EventScheduler scheduler) {
        TransportContext target = TransportContext.builder().setBackendName("cct").build();
        EventRuntime runtime = new EventRuntime(() -> 1000L, () -> 7L, scheduler);
        return new ReminderScheduler(target, "reminders", new PayloadEncoding("proto"),
                (PayloadTransformer) payload -> ((String) payload).getBytes(), runtime, 0);
    }

    @Test
    public void aSentEventIsScheduledThroughItsBackendAndStored() {
        // Runnable::run executes scheduled work on the calling thread, so the record is stored
        // before send returns and the assertions need no waiting.
        EventScheduler scheduler = new EventScheduler(Runnable::run);
        // The backend is registered under the same name the transport context was built with;
        // without this entry the event is dropped, as the next test shows.
        scheduler.backendRegistry.put("cct", new DefaultEventBackend());

        transport(scheduler).send(new TransportEvent("reminder"));

        assertEquals(1, scheduler.stored.size());
        EventRecord stored = scheduler.stored.get(0);
        assertEquals("reminders", stored.transportName);
        assertEquals("reminder", new String(stored.payload.bytes));
        assertEquals(1000L, stored.eventMillis);
        assertTrue(stored.metadata.containsKey("sdk-version"));
    }

    @Test
    public void anEventForAnUnregisteredBackendIsDropped() {
        EventScheduler scheduler = new EventScheduler(Runnable::run);
        // No backend is registered here, so send finishes without storing anything.
        transport(scheduler).send(new TransportEvent("reminder"));
        assertTrue(scheduler.stored.isEmpty());
    }

    /**
     * The system id also fills the second byte of the serial, so two calls with the same id give
     * equal-looking but separate objects.
     */
    private static NovoPenNfc pen(int systemId) {
        return new NovoPenNfc(systemId, new ByteArray(new byte[]{0, (byte) systemId}), 5221, 1, "ext", new Date(1000), null, null, null);
    }

    @Test
    public void aNewPenListKeepsTheSelectedPenOnlyWhileItIsListed() {
        PenManagerHolder holder = new PenManagerHolder();
        NovoPen selected = pen(1);
        holder.update(new PenManagerState(null, selected, Arrays.asList(selected), SdkModel.ManagerState.IDLE, false, null, null));
        // A fresh object with the selected pen's id; the assertSame below shows the new state
        // holds this listed instance, not the earlier one.
        NovoPen sameAgain = pen(1);

        new DispatchRunnable(holder, Arrays.asList(pen(2), sameAgain), null, SdkModel.Action.NOVO_PEN_DISCOVERED, 1).run();

        PenManagerState state = holder.getState();
        assertSame(sameAgain, state.getPen());
        assertEquals(2, state.getDevices().size());
        assertTrue(state.getBusy());
        assertEquals(SdkModel.Action.NOVO_PEN_DISCOVERED, state.getLastAction());

        // A list without id 1 clears the selected pen; a null action is passed here.
        new DispatchRunnable(holder, Arrays.asList(pen(3)), null, null, 1).run();
        assertNull(holder.getState().getPen());
    }
}
