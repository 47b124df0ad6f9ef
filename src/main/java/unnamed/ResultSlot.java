package unnamed;

/** The outcome of a future: null until done, then its value, NULL_RESULT or a Failure. */
public final class ResultSlot {
    public volatile Object value;

    public synchronized Object await() throws InterruptedException {
        while (value == null) {
            wait();
        }
        return value == ResultUpdater.NULL_RESULT ? null : value;
    }
}
