package unnamed;

/** A merged settings holder; RequestJob passes kind 29 as its write-buffer allocator. */
public final class Settings {
    public final int kind;

    public Settings(int kind) {
        this.kind = kind;
    }
}
