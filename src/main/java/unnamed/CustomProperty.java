package unnamed;

/** A user property: its key and its value as sent. */
public class CustomProperty {
    public final String key;
    public final Object value;

    public CustomProperty(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
