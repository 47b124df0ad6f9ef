package unnamed;

/** A text setting kept in preferences, such as the e-mail last typed for a password reset. */
public final class StoredStringPreference implements StringPreference {
    public final StoredValue storage;

    public StoredStringPreference(StoredValue storage) {
        this.storage = storage;
    }

    @Override
    public void set(String value) {
        storage.set(value);
    }
}
