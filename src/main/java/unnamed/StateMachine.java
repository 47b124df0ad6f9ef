package unnamed;

/** A merged holder (one kind a role); RequestJob builds kind 12 with itself as target. */
public final class StateMachine {
    public final int kind;
    public final Object target;

    public StateMachine(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
