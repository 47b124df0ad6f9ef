package unnamed;

/** Visits the elements of an array argument. */
public interface ArrayArgumentVisitor {
    void visitString(String value);

    void visitEnd();
}
