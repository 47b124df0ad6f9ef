package unnamed;

/**
 * One entry of a StridedBlock at a position; kind 1 is the alternate form.
 */
public final class BlockEntry {
    public final StridedBlock block;
    public final int position;
    public final int kind;

    public BlockEntry(StridedBlock block, int position, int kind) {
        this.block = block;
        this.position = position;
        this.kind = kind;
    }
}
