package unnamed;

/** A call's outcome: a code and a description. */
public final class Status2 {
    public final int code;
    public final String description;

    public Status2(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
