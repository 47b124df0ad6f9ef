package unnamed;

/**
 * Adds no members and behaves exactly as SchemaWrapper given the same reader.
 */
public final class DelegatingReader extends SchemaWrapper {
    public DelegatingReader(SchemaSource reader) {
        super(reader);
    }
}
