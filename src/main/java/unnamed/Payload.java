package unnamed;

/** A value passed through a transform. */
public final class Payload {
    public final Object value;

    public Payload(Object value) {
        this.value = value;
    }
}
