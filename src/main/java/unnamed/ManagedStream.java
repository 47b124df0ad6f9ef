package unnamed;

/**
 * A stream that can be asked for more, flushed and closed.
 */
public interface ManagedStream {
    boolean isClosed();

    void request();

    void flush();

    void close();
}
