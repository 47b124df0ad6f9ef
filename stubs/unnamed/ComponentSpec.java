// Stand-in for Firebase's component description (not served): what a component depends on,
// which events it publishes and the factory that makes it.
package unnamed;

import java.util.Set;

public final class ComponentSpec {
    public final Set dependencies;
    public final Set publishedEvents;
    public final InstanceFactory factory;

    public ComponentSpec(Set dependencies, Set publishedEvents, InstanceFactory factory) {
        this.dependencies = dependencies;
        this.publishedEvents = publishedEvents;
        this.factory = factory;
    }
}
