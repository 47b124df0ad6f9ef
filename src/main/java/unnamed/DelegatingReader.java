package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Adds no members and behaves exactly as GeneratedMessageLite.Builder given the same reader.
 */
public final class DelegatingReader extends GeneratedMessageLite.Builder {
    public DelegatingReader(GeneratedMessageLite reader) {
        super(reader);
    }
}
