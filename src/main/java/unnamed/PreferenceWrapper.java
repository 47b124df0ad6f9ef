package unnamed;

/** A setting whose stored value is read through preference. */
public final class PreferenceWrapper {
    public final StoredValue preference;

    public PreferenceWrapper(StoredValue preference) {
        this.preference = preference;
    }
}
