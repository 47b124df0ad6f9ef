package unnamed;

/** The members a class declares, once resolved. */
public final class ClassMemberScope {
    public final TypeClassDescriptor owner;

    public ClassMemberScope(TypeClassDescriptor owner) {
        this.owner = owner;
    }
}
