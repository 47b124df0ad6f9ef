package unnamed;

/** The registry of running jobs that a DispatcherProvider hands out; nothing registers in it yet. */
public final class JobRegistry {
}
