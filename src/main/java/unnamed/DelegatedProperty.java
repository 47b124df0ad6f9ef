package unnamed;

/**
 * A property that also exposes its delegate object and its getter.
 */
public interface DelegatedProperty extends PropertyRef, Callable2 {
    Object get();

    Object getDelegate();

    PropertyGetter getGetter();
}
