/*
 * Keeps the set of active observed states: setActive adds or removes one, and the copy-on-write
 * set lets readers iterate while it changes.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The states that are active now. */
public final class StateRegistry {
    public final Set<ObservedState> active = new CopyOnWriteArraySet<>();

    public void setActive(ObservedState state, boolean isActive) {
        if (isActive) {
            active.add(state);
        } else {
            active.remove(state);
        }
    }
}
