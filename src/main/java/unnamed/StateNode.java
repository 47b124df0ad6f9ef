package unnamed;

/** A node of an owner's state: the next node for an owner, and whether it is a secondary one. */
public interface StateNode {
    StateNode createNext(StateOwner owner);

    boolean isSecondary();
}
