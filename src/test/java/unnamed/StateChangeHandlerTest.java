/*
 * Drives StateChangeHandler's onActivated and onDeactivated for three kinds of state, each chosen
 * by the int passed with it, and records what each target sees.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Activation follows through: the host's registry, the connection (a closed one is not stopped), the toggle's controller. */
public class StateChangeHandlerTest {
    @Test
    public void activationReachesEachKindOfTarget() {
        StateHost host = new StateHost();
        ObservedState state = new ObservedState(new ObservedState.Owner(host));
        // With 0, activation adds the state to its host's container registry and deactivation
        // removes it.
        StateChangeHandler observed = new StateChangeHandler(state, 0);
        observed.onActivated();
        assertTrue(host.container.registry.active.contains(state));
        observed.onDeactivated();
        assertFalse(host.container.registry.active.contains(state));

        List<String> calls = new ArrayList<>();
        ConnectionState connection = new ConnectionState() {
            @Override
            public void start() {
                calls.add("start");
            }

            @Override
            public void stop() {
                calls.add("stop");
            }
        };
        StateChangeHandler connected = new StateChangeHandler(connection, 1);
        connected.onActivated();
        connected.onDeactivated();
        // Once the connection is marked closed, a second deactivation does not call stop, so only
        // one start and one stop are recorded.
        connection.closed.set(true);
        connected.onDeactivated();
        assertEquals(List.of("start", "stop"), calls);

        ToggleState toggle = new ToggleState();
        toggle.controller = enabled -> calls.add("enabled " + enabled);
        new StateChangeHandler(toggle, 2).onActivated();
        // Activation passes true to the toggle's controller, which lands as the third entry, after
        // start and stop.
        assertEquals("enabled true", calls.get(2));
    }
}
