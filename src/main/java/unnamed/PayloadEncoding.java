package unnamed;

/** The name of the encoding of a transport payload, e.g. "proto". */
public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
