package unnamed;

/** Named settings a ContextWorker is built with. */
public final class WorkerConfig {
    public final String name;

    public WorkerConfig(String name) {
        this.name = name;
    }
}
