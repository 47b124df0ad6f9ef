package unnamed;

/** Told the data that a {@link DataLoader} loads, or why it failed (opcode 13). */
public interface LoadResultCallback {
    void onSuccess(Object data);

    void onError(Exception error);
}
