package unnamed;

/** A class literal in an annotation: the class and its array depth. */
public final class ClassLiteralRef {
    public final ClassIdentifier classId;
    public final int arrayDimensions;

    public ClassLiteralRef(ClassIdentifier classId, int arrayDimensions) {
        this.classId = classId;
        this.arrayDimensions = arrayDimensions;
    }
}
