package unnamed;

/**
 * A class-like declaration; its type constructor holds its type parameters.
 */
public interface ClassifierDeclaration extends Declaration {
    TypeConstructor typeConstructor();
}
