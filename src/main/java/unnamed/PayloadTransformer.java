package unnamed;

/** Turns an event's payload into the bytes a transport sends. */
public interface PayloadTransformer {
    Object apply(Object payload);
}
