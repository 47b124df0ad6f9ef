package unnamed;

/** Hands converted records to its callback (PayloadRunnable opcode 0). */
public final class RecordProcessor {
    public final Callback callback;

    public RecordProcessor(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onRecord(RecordData record);
    }
}
