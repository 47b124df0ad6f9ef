package unnamed;

/**
 * An exception by kind: 6 is an operation that is not implemented, 8 a value that no branch
 * handles.
 */
public final class IndexedException extends RuntimeException {
    public final int kind;

    public IndexedException(int kind) {
        super(kind == 6 ? "An operation is not implemented." : kind == 8 ? "No branch matched the value." : null);
        this.kind = kind;
    }
}
