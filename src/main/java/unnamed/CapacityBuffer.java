package unnamed;

/**
 * A buffer that holds up to a fixed number of values.
 */
public final class CapacityBuffer {
    public final Object[] values;

    public CapacityBuffer(int capacity) {
        this.values = new Object[capacity];
    }
}
