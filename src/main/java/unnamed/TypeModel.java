package unnamed;

/** A type, made by its constructor. */
public interface TypeModel {
    TypeConstructorRef getConstructor();
}
