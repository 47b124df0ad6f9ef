package unnamed;

/**
 * A line sink (kind 7: StreamLogger).
 */
public abstract class LoadCallback {
    public final int kind;

    public LoadCallback(int kind) {
        this.kind = kind;
    }

    public abstract void writeLine(String line);
}
