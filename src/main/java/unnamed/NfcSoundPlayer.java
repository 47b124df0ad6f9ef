package unnamed;

import android.media.SoundPool;

/**
 * Plays the NFC scan's end sound. A scan that ends within the guard delay queues its sound, which
 * DelayedTask kind 0 plays once the delay is over; 0 means no sound is queued.
 */
public final class NfcSoundPlayer {
    public final SoundPool soundPool;
    public final long guardDelayMs;
    public volatile int queuedSoundId;
    public volatile boolean guardSleepExpired;
    /** The scan's end sound, as the sound pool loaded it. */
    public int endSoundId;

    public NfcSoundPlayer(SoundPool soundPool, long guardDelayMs) {
        this.soundPool = soundPool;
        this.guardDelayMs = guardDelayMs;
    }

    /** A scan began: the guard delay runs on its own thread. */
    public void onScanStarted() {
        queuedSoundId = 0;
        guardSleepExpired = false;
        new Thread(new DelayedTask(1, 0, this)).start();
    }

    /** The scan ended: its sound plays now if the guard delay is over, else once it is. */
    public void onScanEnded() {
        if (guardSleepExpired) {
            soundPool.play(endSoundId, 0.1f, 0.1f, 1, 0, 1.0f);
        } else {
            queuedSoundId = endSoundId;
        }
    }
}
