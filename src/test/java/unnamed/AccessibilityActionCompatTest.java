/*
 * Builds a custom accessibility action with an id, a label and a command, then adds it and the
 * stock click action to a node. It checks the id, that the node lists an equal action, both
 * toString forms, and that performing the action's filter runs the command on the given view.
 */
package unnamed;

import static org.junit.Assert.*;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityActionCompatTest {
    @Test
    public void customActionIsAddedToANodeAndPerformed() {
        View view = new View(RuntimeEnvironment.getApplication());
        // One-slot array, so the lambda can record which view it was run on.
        View[] performedOn = new View[1];
        AccessibilityActionCompat mark = new AccessibilityActionCompat(null, 0x7f0b0001, "Mark as read",
                (v, arguments) -> { performedOn[0] = v; return true; }, null);
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain(view);
        node.addAction((AccessibilityNodeInfo.AccessibilityAction) mark.action);
        node.addAction((AccessibilityNodeInfo.AccessibilityAction) AccessibilityActionCompat.ACTION_CLICK.action);

        assertEquals(0x7f0b0001, mark.getId());
        // A second instance with the same id and label but no command is expected to match the
        // action already on the node.
        assertTrue(node.getActionList().contains(new AccessibilityActionCompat(null, 0x7f0b0001, "Mark as read", null, null).action));
        assertEquals("AccessibilityActionCompat: Mark as read", mark.toString());
        assertEquals("AccessibilityActionCompat: ACTION_CLICK", AccessibilityActionCompat.ACTION_CLICK.toString());
        assertTrue(mark.filter.perform(view, null));
        assertSame(view, performedOn[0]);
    }
}
