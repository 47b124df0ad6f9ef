package unnamed;

/** A class declaration. */
public interface TypeClassDescriptor extends TypeClassifier {
}
