// Stand-in for Firebase's component runtime (not served): the instances registered for an app,
// looked up by type.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ComponentRegistry {
    public final Map<Class, Object> instances = new HashMap<>();

    public Object get(Class type) {
        return instances.get(type);
    }
}
