package unnamed;

/** Holds the provider of the shared-preferences worker settings. */
public final class CommonUtils {
    public static final StaticProvider sharedProvider = new StaticProvider(new WorkerConfig("shared"));

    private CommonUtils() {
    }
}
