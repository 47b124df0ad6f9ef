package unnamed;

/** Settings of a list adapter. */
public interface ListConfig {
}
