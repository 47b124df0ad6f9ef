/*
 * A read-only List view over a StridedBlock. Its size is the block's count, and element i is a new
 * BlockEntry that starts at offset + i × stride.
 */
package unnamed;

import java.util.AbstractList;

public final class ItemList extends AbstractList {
    public final StridedBlock source;

    public ItemList(StridedBlock block) {
        super();
        this.source = block;
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object get(int index) {
        if (index < 0 || index >= this.source.count) {
            throw new IndexOutOfBoundsException();
        }
        // The owner's flag is read on every get, so entries created after it changes use the other
        // variant (1 instead of 0). Example: with offset 4 and stride 12, index 2 starts at 4 + 2
        // × 12 = 28.
        boolean alternate = ((BlockSource) this.source.owner).useAlternateEntry;
        StridedBlock block = this.source;
        int start = (index * block.stride) + block.offset;
        return alternate ? new BlockEntry(block, start, 1) : new BlockEntry(block, start, 0);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final int size() {
        return this.source.count;
    }
}
