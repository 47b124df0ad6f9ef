package unnamed;

/**
 * The built-in types; the default bound is the type an unbounded parameter stands for.
 */
public interface BuiltInTypes {
    TypeRef defaultBound();
}
