package unnamed;

/**
 * A use of a type: its constructor, with arguments.
 */
public interface TypeRef {
    TypeConstructor getConstructor();
}
