package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorKt;

public final class TypedIterable implements Iterable, KMappedMarker {
    public final int kind;
    public final Object source;

    public TypedIterable(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        // kind decides how source is read. 0 is an array, 1 a callable returning an iterator, 2 a
        // Sequence, any other value a SerialDescriptor's element names. A source of the wrong type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return ArrayIteratorKt.iterator((Object[]) this.source);
            case 1:
                // The callable runs again on every iterator() call, so each iteration gets a fresh
                // iterator.
                return (Iterator) ((Function0) this.source).invoke();
            case 2:
                return ((Sequence) this.source).iterator();
            default:
                return SerialDescriptorKt.getElementNames((SerialDescriptor) this.source).iterator();
        }
    }
}
