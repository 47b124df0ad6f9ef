package unnamed;

import java.util.ArrayList;

/**
 * Replaces the given type constructors by star projections.
 */
public final class ConstructorSubstitution {
    public final ArrayList replaced;

    public ConstructorSubstitution(ArrayList replaced) {
        this.replaced = replaced;
    }

    public boolean replaces(TypeConstructor constructor) {
        return replaced.contains(constructor);
    }
}
