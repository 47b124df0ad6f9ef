/*
 * Abstract base whose only member is one shared ConfigHolderCompanion, created when the class
 * loads.
 */
package unnamed;

public abstract class ConfigHolder {
    public static final ConfigHolderCompanion Companion = new ConfigHolderCompanion();
}
