/*
 * Presents length elements of a parent list, starting at offset, as a list of its own. It uses the
 * parent's backing array and maps each index by adding offset. Bounds are checked against this
 * view's length. A sublist of this view is requested from the parent directly, so views never
 * stack.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

import com.google.common.base.Preconditions;

public final class ImmutableSubList extends ArrayBackedList {
        public final transient int length;
        public final ArrayBackedList parent;
        public final transient int offset;

        @Override
        public final ListIterator listIterator() {
            return this.listIterator(0);
        }

        public ImmutableSubList(ArrayBackedList parent, int offset, int length) {
            super();
            this.parent = parent;
            this.offset = offset;
            this.length = length;
        }

        @Override
        public final Object[] internalArray() {
            return this.parent.internalArray();
        }

        @Override
        public final int internalArrayEnd() {
            // Exclusive end in the shared array; for example, a parent starting at 2 with offset 3
            // and length 4 gives start 5 and end 9.
            return this.parent.internalArrayStart() + this.offset + this.length;
        }

        public final Object get(int index) {
            // Checked against this view's length, so index 4 on a length-4 view throws even when
            // the parent has more elements.
            Preconditions.checkElementIndex(index, this.length);
            return this.parent.get(index + this.offset);
        }

        @Override
        public final int internalArrayStart() {
            return this.parent.internalArrayStart() + this.offset;
        }

        @Override
        public final Iterator iterator() {
            return this.listIterator(0);
        }

        @Override
        public final boolean isPartialView() {
            return true;
        }

        @Override
        public final ArrayBackedList subList(int fromIndex, int toIndex) {
            // Bounds are in this view's indices and are shifted by offset; with offset 3,
            // subList(1, 2) becomes parent.subList(4, 5).
            Preconditions.checkPositionIndexes(fromIndex, toIndex, this.length);
            ArrayBackedList parent = this.parent;
            int off = this.offset;
            return parent.subList(fromIndex + off, toIndex + off);
        }

        public final int size() {
            return this.length;
        }
    }
