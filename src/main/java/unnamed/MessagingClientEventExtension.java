package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.util.Objects;

/**
 * Single shared instance, created during static initialization.
 */
public final class MessagingClientEventExtension implements ObjectEncoder {
    public static final MessagingClientEventExtension INSTANCE;

    static {
        INSTANCE = new MessagingClientEventExtension();
        FieldDescriptor.of("messagingClientEventExtension");
    }

    /**
     * Callers never get a populated event. After the null check the method can only end by
     * throwing.
     */
    @Override
    public final void encode(Object message, Object context) {
        Objects.requireNonNull(message);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        // Always throws a NullPointerException
        throw null;
    }
}
