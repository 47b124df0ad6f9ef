/*
 * Tests OffsetList and ImmutableSubList, views over a shared array-backed list. A minimal list
 * subclass exposes its whole array from index 0 and builds offset views in subList. The test
 * checks that a view reads the right slice, reports its end within the shared array and rejects an
 * index past its length. It also checks that a view of a view points at the original list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

public class OffsetListTest {

    /** Stands for the full array-backed list that hands out views. */
    static final class Full extends ArrayBackedList {
        final Object[] array;
        int subListCalls;

        Full(Object... array) {
            this.array = array;
        }

        @Override
        public Object[] internalArray() {
            return array;
        }

        @Override
        public int internalArrayStart() {
            return 0;
        }

        @Override
        public int internalArrayEnd() {
            return array.length;
        }

        @Override
        public boolean isPartialView() {
            return false;
        }

        @Override
        public ArrayBackedList subList(int fromIndex, int toIndex) {
            subListCalls++;
            return new OffsetList(this, fromIndex, toIndex - fromIndex);
        }

        @Override
        public Object get(int index) {
            return array[index];
        }

        @Override
        public int size() {
            return array.length;
        }
    }

    @Test
    public void viewsShareTheArrayAndNeverNest() {
        Full full = new Full("a", "b", "c", "d", "e", "f", "g", "h");
        // Start 3 and length 4 cover indices 3 to 6, so the view is d to g and its internal end is
        // 3 + 4 = 7.
        OffsetList view = new OffsetList(full, 3, 4);
        assertEquals(Arrays.asList("d", "e", "f", "g"), view);
        assertSame(full.array, view.internalArray());
        assertEquals(7, view.internalArrayEnd());
        try {
            view.get(4);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
        // Positions 1 to 3 of the view map to 4 to 6 of the full list, giving e and f, and the new
        // view's source is the full list rather than the view.
        ArrayBackedList nested = view.subList(1, 3);
        assertSame(full, ((OffsetList) nested).source);
        assertEquals(Arrays.asList("e", "f"), nested);
        // Start 2 and length 2 give c and d, and its own subList(1, 2) is just d.
        ImmutableSubList other = new ImmutableSubList(full, 2, 2);
        assertEquals(Arrays.asList("c", "d"), other);
        assertEquals(Arrays.asList("d"), other.subList(1, 2));
    }
}
