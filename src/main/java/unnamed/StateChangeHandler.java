/*
 * Reacts to activation changes in one of three ways, chosen by mode, and the target must be of the
 * type that mode expects or the cast fails. In mode 0 it marks an ObservedState active or inactive
 * in its owner's host registry. In mode 1 it starts or stops a ConnectionState. In any other mode
 * it enables or disables a ToggleState's controller.
 */
package unnamed;

public final class StateChangeHandler extends StateCallback {
    public final int mode;
    public final StateTarget target;
    public StateChangeHandler(StateTarget target, int mode) {
        super(7);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onActivated() {
        switch(this.mode) {
            case 0: {
                ObservedState state = (ObservedState)this.target;
                ((StateHost)state.owner.host).container.registry.setActive(state, true);
                return;
            }
            case 1: {
                ((ConnectionState)this.target).start();
                return;
            }
            default: {
                ((ToggleState)this.target).controller.setEnabled(true);
            }
        }
    }

    @Override
    public final void onDeactivated() {
        switch(this.mode) {
            case 0: {
                ObservedState state = (ObservedState)this.target;
                ((StateHost)state.owner.host).container.registry.setActive(state, false);
                return;
            }
            case 1: {
                ConnectionState connection = (ConnectionState)this.target;
                // Stop is skipped once the connection's closed flag is set, so deactivating after
                // a close does not stop it a second time.
                if(!connection.closed.get()) {
                    connection.stop();
                }
                return;
            }
            default: {
                ((ToggleState)this.target).controller.setEnabled(false);
            }
        }
    }
}
