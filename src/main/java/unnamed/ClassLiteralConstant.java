/*
 * Holds a class-literal constant as a KClassValue.Value in the Kotlin reflection descriptor model
 * and computes its type as KClass<T>. A local-class value already carries its type. A normal-class
 * value is a ClassId plus an array nesting depth. getType resolves that ClassId against the given
 * module, wraps the result in that many Array levels and places it as the single argument of the
 * built-in KClass type. A class that cannot be found becomes an error type rather than an
 * exception.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt;

public final class ClassLiteralConstant extends ConstantValue {

    /**
     * Wraps the id and depth as a normal-class value. For example, depth 2 with the id of String
     * later yields KClass<Array<Array<String>>>.
     */
    public ClassLiteralConstant(ClassId classId, int arrayDepth) {
        super(new KClassValue.Value.NormalClass(new ClassLiteralValue(classId, arrayDepth)));
    }

    /**
     * Accepts any object, but getType casts it to KClassValue.Value, so any other value fails
     * there with ClassCastException.
     */
    public ClassLiteralConstant(Object value) {
        super(value);
    }

    @Override
    public final KotlinType getType(ModuleDescriptor module) {
        Intrinsics.checkNotNullParameter(module, "module");
        TypeAttributes annotations = TypeAttributes.Companion.getEmpty();
        KotlinBuiltIns builtIns = module.getBuiltIns();
        // The outer type of every result is the built-in KClass, looked up by its fully qualified
        // name.
        ClassDescriptor kClassDescriptor = builtIns.getBuiltInClassByFqName(StandardNames.FqNames.kClass.toSafe());
        Object value = this.getValue();
        KClassValue.Value wrapper = (KClassValue.Value) value;
        KotlinType type;
        if (wrapper instanceof KClassValue.Value.LocalClass) {
            type = ((KClassValue.Value.LocalClass) value).getType();
        } else {
            if (!(wrapper instanceof KClassValue.Value.NormalClass)) {
                // Only the local and normal kinds are handled; any other subclass throws.
                throw new NoWhenBranchMatchedException();
            }

            ClassLiteralValue literal = ((KClassValue.Value.NormalClass) value).getValue();
            ClassId classId = literal.getClassId();
            ClassDescriptor descriptor = FindClassInModuleKt.findClassAcrossModuleDependencies(module, classId);
            int arrayNestedness = literal.getArrayNestedness();
            if (descriptor == null) {
                String classIdString = classId.toString();
                Intrinsics.checkNotNullExpressionValue(classIdString, "classId.toString()");
                // An unresolved class becomes an error type that records the class id and nesting
                // depth as its arguments.
                type = ErrorUtils.createErrorType(ErrorTypeKind.UNRESOLVED_KCLASS_CONSTANT_VALUE, new String[]{classIdString, String.valueOf(arrayNestedness)});
            } else {
                SimpleType defaultType = descriptor.getDefaultType();
                Intrinsics.checkNotNullExpressionValue(defaultType, "descriptor.defaultType");
                // Generic parameters become star projections, so a List class yields List<*>
                // before any array wrapping.
                KotlinType arrayType = TypeUtilsKt.replaceArgumentsWithStarProjections(defaultType);

                // Each pass wraps the type in one invariant Array. Depth 0 leaves the class type
                // as it is.
                for (int depth = 0; depth < arrayNestedness; ++depth) {
                    arrayType = module.getBuiltIns().getArrayType(Variance.INVARIANT, arrayType);
                }

                type = arrayType;
            }
        }

        // The result is non-null and has empty type attributes. Its one projection is the computed
        // type.
        return KotlinTypeFactory.simpleNotNullType(annotations, kClassDescriptor, CollectionsKt.listOf(new TypeProjectionImpl(type)));
    }
}
