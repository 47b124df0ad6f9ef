package unnamed;

/** What the Kotlin metadata annotation of a class file says: version, data, strings, facade name. */
public final class MetadataHeader {
    public int[] version;
    public String multifileClassName;
    public String[] data;
    public String[] strings;
}
