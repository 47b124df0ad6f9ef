package unnamed;

/** Holds the registry of the states that are active now. */
public final class StateHost {
    public final Container container = new Container();

    public static final class Container {
        public final StateRegistry registry = new StateRegistry();
    }
}
