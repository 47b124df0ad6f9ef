package unnamed;

/** Something that is closed when ActionDispatcher kind 21 runs. */
public interface ClosableHandle {
    void close();
}
