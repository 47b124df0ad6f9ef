package unnamed;

import java.util.List;

/**
 * A function or property declaration with its own type parameters.
 */
public interface CallableDeclaration extends Declaration {
    List getTypeParameters();
}
