/*
 * Checks SerializableArrayNavType, a navigation argument type for arrays. It must round-trip a
 * String array through a Bundle and equal another instance built for the same class. It must also
 * refuse other element types, parsing from a string, and Object.class at construction.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SerializableArrayNavTypeTest {
    @Test
    public void arrayGoesIntoTheBundleAndBackButNoDefaultIsRead() {
        SerializableArrayNavType type = new SerializableArrayNavType(String.class);
        // The type name is the JVM's class name for String[].
        assertEquals("[Ljava.lang.String;", type.getTypeName());
        Bundle bundle = new Bundle();
        type.put(bundle, "units", new String[]{"mg/dL", "mmol/L"});
        assertArrayEquals(new String[]{"mg/dL", "mmol/L"}, (Object[]) type.get(bundle, "units"));
        assertEquals(type, new SerializableArrayNavType(String.class));
        assertThrows(ClassCastException.class, () -> type.put(bundle, "units", new Integer[]{1}));
        assertThrows(UnsupportedOperationException.class, () -> type.parseValue("mg/dL"));
        assertThrows(IllegalArgumentException.class, () -> new SerializableArrayNavType(Object.class));
    }
}
