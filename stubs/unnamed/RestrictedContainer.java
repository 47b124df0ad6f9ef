// Stand-in for Firebase's restricted component container (not served): the dependency types a
// component declared, sorted by how it gets them, over the app's registry.
package unnamed;

import java.util.Set;

public final class RestrictedContainer {
    public Set immediate;
    public Set providers;
    public Set deferred;
    public Set immediateSets;
    public Set providerSets;
    public ComponentRegistry delegate;
}
