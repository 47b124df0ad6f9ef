package unnamed;

/**
 * One step of finding data for a load: starts the next fetch, or cancels the running one.
 */
public interface FetchGenerator {
    boolean startNextFetch();

    void cancel();
}
