// Stand-in for Firebase's component dependency (not served). injection: 0 direct, 1 provider,
// 2 deferred; kind: 0 optional, 1 required, 2 set.
package unnamed;

public final class DependencySpec {
    public final Object qualifiedType;
    public final int kind;
    public final int injection;

    public DependencySpec(Class type, int kind, int injection) {
        this.qualifiedType = QualifiedType.of(type);
        this.kind = kind;
        this.injection = injection;
    }
}
