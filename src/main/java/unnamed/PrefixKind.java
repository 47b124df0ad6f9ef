package unnamed;

/** How a key's output is prefixed. */
public enum PrefixKind {
    TINK, LEGACY, RAW, CRUNCHY
}
