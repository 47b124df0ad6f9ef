// Stand-in for Firebase's qualified type (not served): a type with an optional qualifier
// annotation, equal when both match.
package unnamed;

import java.util.Objects;

public final class QualifiedType {
    public final Class qualifier;
    public final Class type;

    private QualifiedType(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static QualifiedType of(Class type) {
        return new QualifiedType(null, type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QualifiedType && ((QualifiedType) o).type == type && ((QualifiedType) o).qualifier == qualifier;
    }

    @Override
    public int hashCode() {
        return Objects.hash(qualifier, type);
    }
}
