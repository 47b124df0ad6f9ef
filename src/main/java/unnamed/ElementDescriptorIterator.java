/*
 * Iterates a descriptor's element descriptors by index, and reads the element count again on each
 * hasNext call.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Walks a descriptor's element descriptors in order, from the given index on.
 */
public final class ElementDescriptorIterator implements Iterator<SerialDescriptor> {
    private final SerialDescriptor descriptor;
    private int index;

    public ElementDescriptorIterator(SerialDescriptor descriptor, int index) {
        this.descriptor = descriptor;
        this.index = index;
    }

    @Override
    public boolean hasNext() {
        return index < descriptor.getElementsCount();
    }

    @Override
    public SerialDescriptor next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // The post-increment returns the descriptor at the current index and then moves on. With 3
        // elements and a start of 1, calls yield elements 1 and 2, after which hasNext is false.
        return descriptor.getElementDescriptor(index++);
    }
}
