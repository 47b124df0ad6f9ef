/*
 * State node whose kind marks it secondary for any nonzero kind and not secondary for kind 0.
 */
package unnamed;

public final class SwitchableState extends AbstractStateNode {
    public final int kind;

    public SwitchableState(StateOwner owner, int kind) {
        super(owner);
        this.kind = kind;
    }

    @Override
    public StateNode createNext(StateOwner owner) {
        // A next node keeps the flag for a new owner; kind 5, for example, yields kind 1.
        switch (kind) {
            case 0: return new SwitchableState(owner, 0);
            default: return new SwitchableState(owner, 1);
        }
    }

    @Override
    public boolean isSecondary() {
        switch (kind) {
            case 0: return false;
            default: return true;
        }
    }
}
