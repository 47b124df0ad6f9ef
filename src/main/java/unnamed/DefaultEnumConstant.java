package unnamed;

/**
 * An EnumEntry subclass that only forwards its name and ordinal.
 */
public final class DefaultEnumConstant extends EnumEntry {
    public DefaultEnumConstant(String name, int ordinal) {
        super(name, ordinal);
    }
}
