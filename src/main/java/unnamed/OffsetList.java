/*
 * A read-only window of length elements that starts offset slots into another array-backed list
 * and shares that list's backing array. Indexes are range-checked against the window and then
 * shifted into the source, so sublists of a window refer to the source directly.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class OffsetList extends ArrayBackedList {
    public final ArrayBackedList source;
    public final transient int offset;
    public final transient int length;

    public OffsetList(ArrayBackedList source, int offset, int length) {
        this.source = source;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object[] internalArray() {
        return this.source.internalArray();
    }

    @Override
    public final int internalArrayStart() {
        // Example: a source starting at array slot 2 and an offset of 3 put this view's first
        // element at slot 5.
        return this.source.internalArrayStart() + this.offset;
    }

    @Override
    public final int internalArrayEnd() {
        return this.source.internalArrayStart() + this.offset + this.length;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final Object get(int index) {
        Preconditions.checkElementIndex(index, this.length);
        // Example: with offset 3, get(0) reads source.get(3), and get(length) throws before the
        // source is reached.
        return this.source.get(index + this.offset);
    }

    @Override
    public final ArrayBackedList subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, this.length);
        int offset = this.offset;
        // Example: with offset 3, subList(1, 3) returns source.subList(4, 6), so views do not
        // nest.
        return this.source.subList(fromIndex + offset, toIndex + offset);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
