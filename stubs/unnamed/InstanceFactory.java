// Stand-in for Firebase's component factory (not served): makes a component from the
// dependencies that its container lets it see.
package unnamed;

public interface InstanceFactory {
    Object create(RestrictedContainer container);
}
