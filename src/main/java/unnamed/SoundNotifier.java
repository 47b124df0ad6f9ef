package unnamed;

/** Plays the scan sounds. */
public interface SoundNotifier {
    void notifyStarted();
}
