/*
 * computeNext, which AbstractIterator calls when it needs a value, moves index past null slots and
 * passes the next element to setNext, or calls done() past the array's end.
 */
package unnamed;

import kotlin.collections.AbstractIterator;

/**
 * Iterates the filled slots of an ObjectArrayList in index order, skipping empty ones.
 */
public final class ObjectArrayListIterator extends AbstractIterator {
    public final ObjectArrayList list;
    /**
     * Starts at -1 so the first increment visits slot 0.
     */
    public int index = -1;

    public ObjectArrayListIterator(ObjectArrayList list) {
        this.list = list;
    }

    @Override
    protected final void computeNext() {
        Object[] elements = this.list.elements;
        do {
            this.index++;
        } while (this.index < elements.length && elements[this.index] == null);
        if (this.index >= elements.length) {
            done();
        } else {
            setNext(elements[this.index]);
        }
    }
}
