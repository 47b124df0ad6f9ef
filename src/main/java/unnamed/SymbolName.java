package unnamed;

/** A name in Kotlin metadata. */
public final class SymbolName {
    private final String name;

    public SymbolName(String name) {
        this.name = name;
    }

    public String asString() {
        return name;
    }
}
