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

    public NfcSoundPlayer(SoundPool soundPool, long guardDelayMs) {
        this.soundPool = soundPool;
        this.guardDelayMs = guardDelayMs;
    }
}
