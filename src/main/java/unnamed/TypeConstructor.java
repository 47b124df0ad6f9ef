package unnamed;

import java.util.Collection;
import java.util.List;

/**
 * Type constructor exposing its classifier, parameters, supertypes and built-ins.
 */
public interface TypeConstructor extends TypeConstructorMarker {
    TypeClassifier getClassifier();
    List getParameters();
    Collection getSupertypes();
    boolean isDenotable();
    BuiltIns getBuiltIns();
}
