package unnamed;

/** Loads data for a {@link LoadResultCallback} (opcode 13). */
public interface DataLoader {
    Object getData() throws Exception;
}
