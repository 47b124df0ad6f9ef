package unnamed;

/** Transforms a payload. */
public interface ValueTransformer {
    Payload transform(Payload payload);
}
