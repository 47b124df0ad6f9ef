/*
 * Carries the inputs for Jackson's view of an annotated class as public final fields: a type with
 * its raw class, supertypes, mix-in, class annotations and type bindings, plus the helpers that
 * resolve more. The full constructor stores its arguments unchanged. The one-argument constructor
 * fills the rest with nulls and empty values.
 */
package unnamed;

import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.introspect.ClassIntrospector;
import com.fasterxml.jackson.databind.type.TypeBindings;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.fasterxml.jackson.databind.util.Annotations;

import java.util.Collections;
import java.util.List;

/** A class with its resolved class annotations (Jackson's AnnotatedClass, whose constructor is not public). */
public final class ResolvedClass {
    public final JavaType type;
    public final Class<?> rawType;
    public final List<JavaType> superTypes;
    public final Class<?> primaryMixIn;
    public final Annotations classAnnotations;
    public final TypeBindings bindings;
    public final AnnotationIntrospector annotationIntrospector;
    public final ClassIntrospector.MixInResolver mixInResolver;
    public final TypeFactory typeFactory;

    public ResolvedClass(JavaType type, Class<?> rawType, List<JavaType> superTypes, Class<?> primaryMixIn, Annotations classAnnotations,
            TypeBindings bindings, AnnotationIntrospector annotationIntrospector, ClassIntrospector.MixInResolver mixInResolver, TypeFactory typeFactory) {
        this.type = type;
        this.rawType = rawType;
        this.superTypes = superTypes;
        this.primaryMixIn = primaryMixIn;
        this.classAnnotations = classAnnotations;
        this.bindings = bindings;
        this.annotationIntrospector = annotationIntrospector;
        this.mixInResolver = mixInResolver;
        this.typeFactory = typeFactory;
    }

    // A class resolved without annotations, as array classes are.
    public ResolvedClass(Class<?> rawType) {
        // Only rawType is given. The supertype list is empty and the bindings are Jackson's empty
        // bindings rather than null. The JavaType, mix-in, annotations and all three helpers stay
        // null, so code reading those fields gets null.
        this(null, rawType, Collections.<JavaType>emptyList(), null, null, TypeBindings.emptyBindings(), null, null, null);
    }
}
