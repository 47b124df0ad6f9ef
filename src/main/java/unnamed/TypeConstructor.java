/*
 * Kotlin reflection's view of a type constructor: its classifier descriptor, type parameters,
 * supertypes, whether it is denotable, and the built-ins it belongs to.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;

import java.util.Collection;
import java.util.List;

public interface TypeConstructor extends TypeConstructorMarker {
    ClassifierDescriptor getClassifier();
    List getParameters();
    Collection getSupertypes();
    boolean isDenotable();
    KotlinBuiltIns getBuiltIns();
}
