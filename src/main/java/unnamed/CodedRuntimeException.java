package unnamed;

/**
 * A runtime failure with a kind code; 17: a lateinit property read before it was set.
 */
public class CodedRuntimeException extends RuntimeException {
    public final int kind;

    public CodedRuntimeException(String message, int kind) {
        super(message);
        this.kind = kind;
    }
}
