package unnamed;

/** A state that its host's registry counts as active while it is observed. */
public final class ObservedState implements StateTarget {
    public final Owner owner;

    public ObservedState(Owner owner) {
        this.owner = owner;
    }

    /** Ties a state to the host that keeps its registry. */
    public static final class Owner {
        public final Object host;

        public Owner(Object host) {
            this.host = host;
        }
    }
}
