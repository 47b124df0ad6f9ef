/*
 * Runs the delayed task against a scan sound player directly on the test thread. With a sound
 * queued, a run is expected to clear the queue and leave the guard flag unset. With nothing
 * queued, a run is expected to set the guard flag.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DelayedTaskTest {

    @Test
    public void aQueuedScanSoundPlaysOnceAfterTheGuardDelay() {
        NfcSoundPlayer player = new NfcSoundPlayer(new SoundPool.Builder().build(), 5);
        player.queuedSoundId = 3;
        // run is called directly, so no real delay passes in the test.
        new DelayedTask(1, 0, player).run();
        assertEquals(0, player.queuedSoundId);
        assertFalse(player.guardSleepExpired);
    }

    @Test
    public void withNoSoundQueuedTheGuardSleepExpires() {
        NfcSoundPlayer player = new NfcSoundPlayer(new SoundPool.Builder().build(), 5);
        new DelayedTask(1, 0, player).run();
        assertTrue(player.guardSleepExpired);
    }
}
