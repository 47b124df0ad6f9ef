package unnamed;

/**
 * A lite protobuf message's hold on its unknown fields.
 */
public class LiteMessage {
    public UnknownFieldStore unknownFields = UnknownFieldStore.EMPTY;
}
