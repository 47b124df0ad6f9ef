package unnamed;

/** Called when a transport event was scheduled; kind 19 ignores the outcome. */
public final class CompletionCallback {
    public final int kind;

    public CompletionCallback(int kind) {
        this.kind = kind;
    }
}
