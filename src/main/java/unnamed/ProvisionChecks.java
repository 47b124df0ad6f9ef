package unnamed;

/** Checks on what the graph's providers give. */
public final class ProvisionChecks {
    private ProvisionChecks() {
    }

    /** A provider may not give null. */
    public static <T> T checkProvided(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
