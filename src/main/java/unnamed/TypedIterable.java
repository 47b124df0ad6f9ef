package unnamed;

import java.util.Iterator;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class TypedIterable implements Iterable, MappedMarker {
    public final int kind;
    public final Object source;

    public TypedIterable(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        // kind decides how source is read. 0 is an array, 1 a callable returning an iterator, 2 a
        // SequenceSource, any other value a SerialDescriptor. A source of the wrong type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return ViewUtils.arrayIterator((Object[]) this.source);
            case 1:
                // The callable runs again on every iterator() call, so each iteration gets a fresh
                // iterator.
                return new IteratorWrapper((Iterator) ((Callable2) this.source).invoke());
            case 2:
                return ((SequenceSource) this.source).iterator();
            default:
                return new DescriptorIterator((SerialDescriptor) this.source, 1);
        }
    }
}
