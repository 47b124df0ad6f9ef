package unnamed;

import java.util.Arrays;
import java.util.Iterator;

public final class ObjectArrayList extends IndexedArrayMap {
    public Object[] elements;
    public int size;

    @Override // unnamed.IndexedArrayMap
    public final int getSize() {
        return this.size;
    }

    @Override // unnamed.IndexedArrayMap
    public final void set(int index, Object value) {
        // Growth doubles the array only once, so index must stay below twice the current length.
        // Length 8 grows to 16, and index 20 would still overflow.
        Object[] current = this.elements;
        if (current.length <= index) {
            Object[] grown = Arrays.copyOf(current, current.length * 2);
            NfcUtils.checkNotNullValue(grown, "copyOf(this, newSize)");
            this.elements = grown;
        }
        Object[] array = this.elements;
        // size counts only slots that were empty when written; overwriting a filled slot leaves it
        // unchanged.
        if (array[index] == null) {
            this.size++;
        }
        array[index] = value;
    }

    @Override // unnamed.IndexedArrayMap
    public final Object get(int index) {
        return ArrayHelpers.getOrNull(index, this.elements);
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new ObjectArrayListIterator(this);
    }
}
