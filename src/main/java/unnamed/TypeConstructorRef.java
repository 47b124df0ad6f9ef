package unnamed;

import java.util.Collection;

/** A type's constructor: its declaration and its direct supertypes. */
public interface TypeConstructorRef {
    TypeClassifier getDeclarationDescriptor();

    Collection getSupertypes();
}
