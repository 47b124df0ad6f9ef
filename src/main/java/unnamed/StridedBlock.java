package unnamed;

/**
 * count entries laid out in the owner's data from offset on, one every stride positions.
 */
public final class StridedBlock {
    public final Object owner;
    public final int offset;
    public final int stride;
    public final int count;

    public StridedBlock(Object owner, int offset, int stride, int count) {
        this.owner = owner;
        this.offset = offset;
        this.stride = stride;
        this.count = count;
    }
}
