package unnamed;

/**
 * Holds a class literal (class id plus array depth) or an error value, and turns it into the
 * KClass annotation value.
 */
public final class ClassLiteralConstant extends KConstant {

    public ClassLiteralConstant(Yp classId, int arrayDepth) {
        super(new ClassWrapper(new ClassLiteralData(classId, arrayDepth)));
    }

    public ClassLiteralConstant(Object value) {
        super(value);
    }

    @Override
    public final Xc0 getValue(On0 module) {
        NfcUtils.checkParameterNotNull(module, "module");
        AnnotationsHolder annotations = AnnotationsHolder.EMPTY;
        BuiltIns builtIns = module.i();
        Sp kClassDescriptor = builtIns.findClass(IR0.P.g());
        Object value = this.value;
        ConstantWrapper wrapper = (ConstantWrapper) value;
        Xc0 type;
        if (wrapper instanceof ErrorWrapper) {
            type = ((ErrorWrapper) value).value;
        } else {
            // Any other wrapper kind throws.
            if (!(wrapper instanceof ClassWrapper)) {
                throw new InvalidStateException(8);
            }

            ClassLiteralData literal = ((ClassWrapper) value).value;
            Yp classId = literal.classId;
            Sp descriptor = LicenseMessages.resolveClass(module, classId);
            int arrayNestedness = literal.arrayNesting;
            // An unresolved class gives an error type carrying the class id and the nesting depth
            // instead of throwing.
            if (descriptor == null) {
                String classIdString = classId.toString();
                NfcUtils.checkNotNullExpressionValue(classIdString, "classId.toString()");
                type = ErrorValues.create(ErrorKind.UNRESOLVED_KCLASS_CONSTANT_VALUE, new String[]{classIdString, String.valueOf(arrayNestedness)});
            } else {
                ZP0 defaultType = descriptor.h();
                NfcUtils.checkNotNullExpressionValue(defaultType, "descriptor.defaultType");
                P11 arrayType = TypeFactory.wrap(defaultType);

                // Wraps once per array level. Depth 2 for class C gives Array<Array<C>>.
                for (int depth = 0; depth < arrayNestedness; ++depth) {
                    arrayType = module.i().getArrayType(arrayType);
                }

                type = arrayType;
            }
        }

        // The resolved type becomes the single type argument of kClassDescriptor.
        return AnnotationFactory.create(annotations, kClassDescriptor, CollectionsUtil.listOf(new ConstantAnnotationArgument(type)));
    }
}
