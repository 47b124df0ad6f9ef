package unnamed;

/** Makes the next state from the current one. */
public interface StateTransformer {
    Object transform(StateValue previous);
}
