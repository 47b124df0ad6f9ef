package unnamed;

/** Holds the latest state. */
public final class StateValueHolder {
    public StateValue state;
}
