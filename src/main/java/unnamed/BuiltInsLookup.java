package unnamed;

/**
 * Finds the built-in types that a declaration's module sees.
 */
public final class BuiltInsLookup {
    private BuiltInsLookup() {
    }

    public static BuiltInTypes builtInsOf(TypeParameterDeclaration parameter) {
        return parameter.getBuiltIns();
    }
}
