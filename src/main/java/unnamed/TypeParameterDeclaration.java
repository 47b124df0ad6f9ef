package unnamed;

import java.util.List;

/**
 * A type parameter: where it is declared, its type constructor and its upper bounds.
 */
public interface TypeParameterDeclaration extends Declaration {
    Declaration containingDeclaration();

    TypeConstructor typeConstructor();

    List getUpperBounds();

    BuiltInTypes getBuiltIns();
}
