package unnamed;

/** An immutable byte string; a balanced one may be put into a rope as it is. */
public abstract class ByteSequence {
    public abstract int size();

    public abstract boolean isBalanced();
}
