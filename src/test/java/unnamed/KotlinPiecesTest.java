/*
 * Covers small Kotlin runtime helpers: packed version numbers, an unsigned 16-bit wrapper, a
 * thread-local random source, an iterable over four kinds of source, a sparse index-keyed list, a
 * base map entry and a callable that refuses calls. The list helper drains any Iterable, so each
 * result can be compared as a plain list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.sequences.SequencesKt;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import org.junit.Test;

public class KotlinPiecesTest {

    /**
     * Copies the elements in iteration order; each call starts a fresh iteration, which the
     * two-pass check below relies on.
     */
    private static List<Object> list(Iterable<?> iterable) {
        List<Object> out = new ArrayList<>();
        iterable.forEach(out::add);
        return out;
    }

    @Test
    public void versionPacksComparesAndRejectsOutOfRange() {
        // 131092 = 2·65536 + 0·256 + 20, so major, minor and patch each take one byte of the code.
        assertEquals(131092, Version.VERSION_2_0_20.code);
        // 1.9.255 packs to 68095 and 2.0.0 to 131072, so the comparison follows the packed codes.
        assertTrue(new Version(1, 9, 255).compareTo(new Version(2, 0, 0)) < 0);
        assertEquals(new Version(2, 0, 20), Version.VERSION_2_0_20);
        assertEquals("2.0.20", Version.VERSION_2_0_20.toString());
        try {
            // A minor part of 256 does not fit in one byte, so the constructor must reject it.
            new Version(1, 256, 0);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Version components are out of range: 1.256.0", e.getMessage());
        }
    }

    @Test
    public void unsignedShortComparesUnsigned() {
        // (short) -1 has the bit pattern 0xFFFF, which is 65535 unsigned, so it compares above 1.
        assertTrue(new UnsignedShort((short) -1).compareTo(new UnsignedShort((short) 1)) > 0);
        assertEquals("65535", new UnsignedShort((short) -1).toString());
    }

    @Test
    public void threadLocalRandomStaysInRange() {
        ThreadLocalRandomProvider random = new ThreadLocalRandomProvider();
        for (int i = 0; i < 50; i++) {
            // Each of the fifty rounds expects nextInt(3) in [0, 3) and nextLong(10, 12) in [10,
            // 12).
            int n = random.nextInt(3);
            assertTrue(n >= 0 && n < 3);
            long l = random.nextLong(10, 12);
            assertTrue(l == 10 || l == 11);
        }
    }

    @Test
    public void typedIterableReadsEachSourceKind() {
        // Kind 0 iterates an array in order.
        assertEquals(Arrays.asList("a", "b"), list(new TypedIterable(0, new String[] {"a", "b"})));
        int[] calls = {0};
        Function0<Object> fresh = () -> {
            calls[0]++;
            return Arrays.asList(1, 2).iterator();
        };
        // Kind 1 calls the function once per iteration, so two passes give two calls.
        TypedIterable lambda = new TypedIterable(1, fresh);
        assertEquals(Arrays.asList(1, 2), list(lambda));
        assertEquals(Arrays.asList(1, 2), list(lambda));
        assertEquals(2, calls[0]);
        // Kind 2 iterates a Kotlin Sequence.
        assertEquals(Arrays.asList("x", "y"), list(new TypedIterable(2, SequencesKt.sequenceOf("x", "y"))));
        // Builds a class descriptor with two elements; kind 3 is expected to yield the element
        // names in declaration order.
        Object descriptor = SerialDescriptorsKt.buildClassSerialDescriptor("Pen", new kotlinx.serialization.descriptors.SerialDescriptor[0], builder -> {
            builder.element("serial", SerialDescriptorsKt.PrimitiveSerialDescriptor("s", PrimitiveKind.STRING.INSTANCE), List.of(), false);
            builder.element("dose", SerialDescriptorsKt.PrimitiveSerialDescriptor("d", PrimitiveKind.INT.INSTANCE), List.of(), false);
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(Arrays.asList("serial", "dose"), list(new TypedIterable(3, descriptor)));
    }

    @Test
    public void objectArrayListGrowsCountsNewSlotsAndIteratesFilledOnes() {
        ObjectArrayList map = new ObjectArrayList();
        // Indices 3, 25 and 0 are filled and index 3 is set twice, so the size counts three
        // distinct filled slots.
        map.set(3, "c");
        map.set(25, "z");
        map.set(3, "C");
        map.set(0, "a");
        assertEquals(3, map.getSize());
        assertEquals("C", map.get(3));
        // Reading far past the filled range gives null instead of throwing.
        assertNull(map.get(100));
        // Iteration skips the empty slots and follows index order.
        assertEquals(Arrays.asList("a", "C", "z"), list(map));
    }

    @Test
    public void mapEntriesAndThrowingCaller() {
        AbstractMapEntry entry = new AbstractMapEntry() {
            @Override
            public Object getKey() {
                return "k";
            }

            @Override
            public Object getValue() {
                return null;
            }

            @Override
            public Object setValue(Object value) {
                throw new UnsupportedOperationException();
            }
        };
        // Equality and hash code follow the Map.Entry contract, including the null value.
        assertEquals(new AbstractMap.SimpleEntry<>("k", null), entry);
        assertEquals(new AbstractMap.SimpleEntry<>("k", null).hashCode(), entry.hashCode());
        assertEquals("k=null", entry.toString());
        // The callable reports a void return type, yet its call is expected to throw.
        assertEquals(Void.TYPE, VoidCallable.INSTANCE.getReturnType());
        try {
            VoidCallable.INSTANCE.call(new Object[0]);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}
