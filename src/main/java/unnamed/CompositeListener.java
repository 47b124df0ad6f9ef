/*
 * Joins EventCallback and DataCallback into one type, so a single object must implement both.
 */
package unnamed;

public interface CompositeListener extends EventCallback, DataCallback {
}
