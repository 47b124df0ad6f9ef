package unnamed;

/**
 * Applies a substitution to a type.
 */
public final class TypeSubstitutor {
    private final ConstructorSubstitution substitution;

    private TypeSubstitutor(ConstructorSubstitution substitution) {
        this.substitution = substitution;
    }

    public static TypeSubstitutor create(ConstructorSubstitution substitution) {
        return new TypeSubstitutor(substitution);
    }

    /**
     * @param variance the position the type stands in (3: out)
     * @return the type, or null when its constructor is replaced: a star projection can't stand
     *     there
     */
    public TypeRef substitute(int variance, TypeRef type) {
        return substitution.replaces(type.getConstructor()) ? null : type;
    }
}
