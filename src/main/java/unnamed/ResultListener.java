package unnamed;

/** Receives the outcome of a read. */
public interface ResultListener {
    void onCallback(ReadResult result);
}
