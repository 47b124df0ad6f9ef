package unnamed;

/** A declaration that classifies types (a class, an alias, a type parameter). */
public interface TypeClassifier {
    TypeClassifier getOriginal();

    TypeConstructorRef getTypeConstructor();
}
