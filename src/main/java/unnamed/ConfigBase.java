package unnamed;

/**
 * A configuration with a primary and a secondary value.
 */
public abstract class ConfigBase {
    public abstract ConfigValue getPrimary();

    public abstract ConfigValue getSecondary();
}
