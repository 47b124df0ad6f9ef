package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Marker interface; adds nothing to MessageLiteOrBuilder.
 */
public interface DerivedContract extends MessageLiteOrBuilder {
}
