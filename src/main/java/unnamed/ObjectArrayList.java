/*
 * Stores values by integer index in a growable array and counts occupied slots rather than the
 * highest index.
 */
package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Iterator;

public final class ObjectArrayList extends IndexedArrayMap {
    public Object[] elements;
    public int size;

    public ObjectArrayList() {
        this.elements = new Object[20];
    }

    @Override // unnamed.IndexedArrayMap
    public final int getSize() {
        return this.size;
    }

    @Override // unnamed.IndexedArrayMap
    public final void set(int index, Object value) {
        Object[] current = this.elements;
        // The array grows by doubling once, so from 20 slots an index up to 39 fits after one
        // write.
        if (current.length <= index) {
            Object[] grown = Arrays.copyOf(current, current.length * 2);
            Intrinsics.checkNotNullExpressionValue(grown, "copyOf(this, newSize)");
            this.elements = grown;
        }
        Object[] array = this.elements;
        // size rises only when the slot was null before the write, so replacing a value keeps the
        // count.
        if (array[index] == null) {
            this.size++;
        }
        array[index] = value;
    }

    @Override // unnamed.IndexedArrayMap
    public final Object get(int index) {
        // getOrNull yields null for an index outside the array instead of throwing.
        return ArraysKt.getOrNull(this.elements, index);
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new ObjectArrayListIterator(this);
    }
}
