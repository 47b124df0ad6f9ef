package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

/**
 * View of the parent's elements from offset to offset+length. It shares the parent's backing
 * array.
 */
public final class ImmutableSubList extends ImmutableList {
        public final transient int length;
        public final ImmutableList parent;
        public final transient int offset;

        @Override
        public final ListIterator listIterator() {
            return this.listIterator(0);
        }

        public ImmutableSubList(ImmutableList parent, int offset, int length) {
            super();
            this.parent = parent;
            this.offset = offset;
            this.length = length;
        }

        @Override
        public final Object[] f() {
            return this.parent.f();
        }

        @Override
        public final int g() {
            // End index in the backing array. With parent start 2, offset 3 and length 4 it is 9.
            return this.parent.i() + this.offset + this.length;
        }

        public final Object get(int index) {
            VP0.r(index, this.length);
            // The index is checked against length before it is shifted into the parent.
            return this.parent.get(index + this.offset);
        }

        @Override
        public final int i() {
            return this.parent.i() + this.offset;
        }

        @Override
        public final Iterator iterator() {
            return this.listIterator(0);
        }

        @Override
        public final boolean j() {
            return true;
        }

        @Override
        public final ImmutableList subList(int fromIndex, int toIndex) {
            VP0.v(fromIndex, toIndex, this.length);
            ImmutableList parent = this.parent;
            int off = this.offset;
            // Maps straight onto the parent, so nested sublists never chain views.
            return parent.subList(fromIndex + off, toIndex + off);
        }

        public final int size() {
            return this.length;
        }
    }
