package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt;

/**
 * A Kotlin one-argument function (arity 1 is passed to Lambda) whose behaviour depends on mode.
 * Mode 0 checks that the argument and the descriptor are non-null and returns null. Any other mode
 * tests a KotlinType and returns true only when the type is not an error type and its classifier
 * is a type parameter declared by some declaration other than the stored descriptor.
 */
public final class TypeFilterFunction extends Lambda implements Function1 {
    public final int mode;
    public final DeclarationDescriptor descriptor;
    public TypeFilterFunction(DeclarationDescriptor descriptor, int mode) {
        super(1);
        this.mode = mode;
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke(Object value) {
        switch(this.mode) {
            case 0: {
                // Throws NullPointerException for a null argument before anything else runs.
                value.getClass();
                Intrinsics.checkNotNullParameter(this.descriptor, "descriptor");
                return null;
            }
            default: {
                KotlinType type = (KotlinType)value;
                Intrinsics.checkNotNullExpressionValue(type, "type");
                boolean matches = true;
                if(!KotlinTypeKt.isError(type)) {
                    ClassifierDescriptor classifier = type.getConstructor().getDeclarationDescriptor();
                    // For example, a type parameter of another function returns true, while one
                    // declared by the stored descriptor falls through to false.
                    if(classifier instanceof TypeParameterDescriptor && !Intrinsics.areEqual(((TypeParameterDescriptor)classifier).getContainingDeclaration(), this.descriptor)) {
                        return matches;
                    }
                }
                // Error types, class types and type parameters of the stored descriptor all end
                // here with false.
                matches = false;
                return matches;
            }
        }
    }
}
