/*
 * Checks that MapWithViews' key, value and entry views read and write through to the map, and that
 * copying and equality treat it as an ordinary Map.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MapWithViewsTest {
    @Test
    public void viewsReadAndWriteThroughToTheMap() {
        Map<String, Integer> source = new HashMap<>();
        source.put("low", 70);
        source.put("high", 180);
        MapWithViews map = new MapWithViews();
        map.putAll(source);
        assertEquals(source, new HashMap<>(map));
        // keySet returns the same view object on every call.
        assertSame(map.keySet(), map.keySet());

        for (Map.Entry entry : (Iterable<Map.Entry>) map.entrySet()) {
            if (entry.getKey().equals("low")) {
                // Setting a value through an entry changes the stored mapping.
                entry.setValue(65);
            }
        }
        assertEquals(65, map.get("low"));
        Iterator keys = map.keySet().iterator();
        while (keys.hasNext()) {
            if (keys.next().equals("high")) {
                // Removing through the key iterator deletes the mapping from the map.
                keys.remove();
            }
        }
        assertFalse(map.containsKey("high"));
        assertTrue(map.values().contains(65));
        // The copy constructor builds a map equal to the original.
        assertEquals(new MapWithViews(map), map);
    }
}
