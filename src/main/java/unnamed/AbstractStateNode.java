package unnamed;

/** A state node of an owner that is switched on or off (DispatchingCallable kind 3 switches it on). */
public abstract class AbstractStateNode implements StateNode {
    public final StateOwner owner;
    public volatile boolean state;

    protected AbstractStateNode(StateOwner owner) {
        this.owner = owner;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
