/*
 * Exposes the shared ActionDefaults instance to implementers as the constant DEFAULT.
 */
package unnamed;

public interface ActionConstants {
    ActionDefaults DEFAULT = ActionDefaults.INSTANCE;
}
