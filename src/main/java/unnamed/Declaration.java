package unnamed;

/**
 * A declared thing (class, function, type parameter) that can own type parameters.
 */
public interface Declaration {
}
