package unnamed;

/**
 * A named constant with its position.
 */
public abstract class EnumEntry {
    public final String name;
    public final int ordinal;

    public EnumEntry(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }
}
