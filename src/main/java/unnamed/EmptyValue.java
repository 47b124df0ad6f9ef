package unnamed;

/**
 * The shared empty value: a marker that holds nothing.
 */
public final class EmptyValue {
}
