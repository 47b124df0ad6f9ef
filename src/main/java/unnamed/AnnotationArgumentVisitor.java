package unnamed;

/** Visits the arguments of an annotation read from a class file. */
public interface AnnotationArgumentVisitor {
    void setMetadataValue(SymbolName name, Object value);

    void visitClassLiteral(SymbolName name, ClassLiteralRef literal);

    void visitEnum(SymbolName name, ClassIdentifier classId, SymbolName entryName);

    ArgumentVisitor visitAnnotation(ClassIdentifier classId, SymbolName name);

    ArrayArgumentVisitor createFieldVisitor(SymbolName name);

    void visitEnd();
}
