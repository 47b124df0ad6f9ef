/*
 * Walks a three-key path containing a "**" wildcard through its matching queries, depth by depth.
 * This pins how each query treats a plain key, a container level and the keys the wildcard
 * swallows.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class KeyPathTest {
    @Test
    public void globstarPathMatchesTheKeyAfterIt() {
        KeyPath path = new KeyPath("Layer", "**", "Fill");
        assertTrue(path.partialMatchesDepth(0, "Layer"));
        // Matching "Layer" at depth 0 moves resolution on by one key.
        assertEquals(1, path.fullyResolvesTo(0, "Layer"));
        // matches is false here because "Layer" is not the path's last key.
        assertFalse(path.matches(0, "Layer"));
        // a container level does not use up a key
        assertTrue(path.partialMatchesDepth(1, "__container"));
        assertEquals(0, path.fullyResolvesTo(1, "__container"));
        // "**" swallows "Group", then matches "Fill"
        assertFalse(path.matches(1, "Group"));
        assertEquals(0, path.fullyResolvesTo(1, "Group"));
        assertTrue(path.propagatesToChildren(1, "Group"));
        assertTrue(path.matches(1, "Fill"));
        // Resolving "Fill" at depth 1 passes both "**" and "Fill", advancing by two.
        assertEquals(2, path.fullyResolvesTo(1, "Fill"));
        // Without a wildcard, depth 1 accepts only "Stroke".
        assertFalse(new KeyPath("Layer", "Stroke").matches(1, "Fill"));
    }
}
