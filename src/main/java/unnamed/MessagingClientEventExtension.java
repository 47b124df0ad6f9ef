package unnamed;

/**
 * Single shared instance, created during static initialization.
 */
public final class MessagingClientEventExtension implements EventEncoder {
    public static final MessagingClientEventExtension INSTANCE;

    static {
        INSTANCE = new MessagingClientEventExtension();
        FieldDescriptorFactory.named("messagingClientEventExtension");
    }

    /**
     * Callers never get a populated event. After verifyInstance the method can only end by
     * throwing.
     */
    @Override
    public final void populateEvent(Object message, Object context) {
        SerializationBuffers.verifyInstance(message);
        EncoderContext encoderContext = (EncoderContext) context;
        // Always throws a NullPointerException
        throw null;
    }
}
