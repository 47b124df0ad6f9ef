package unnamed;

/** A stored text setting. */
public interface StringPreference {
    void set(String value);
}
