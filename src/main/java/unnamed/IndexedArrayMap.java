package unnamed;

/**
 * A map from small int indexes to values, iterated in index order (the shape of kotlin-reflect's
 * sealed ArrayMap, which Java code cannot extend).
 */
public abstract class IndexedArrayMap implements Iterable {
    public abstract int getSize();

    public abstract void set(int index, Object value);

    public abstract Object get(int index);
}
