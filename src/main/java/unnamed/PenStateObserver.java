package unnamed;

/** Watches the pen SDK for a scan screen's model: each state (opcode 21) and each error (22). */
public final class PenStateObserver {
    public final ViewModelHolder owner;

    public PenStateObserver(ViewModelHolder owner) {
        this.owner = owner;
    }

    public void accept(PenManagerState state) {
        owner.state = state;
        owner.scanning = state.getBusy();
    }
}
