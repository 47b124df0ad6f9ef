package unnamed;

/**
 * A configuration whose primary and secondary values are both ConfigValue.STANDARD.
 */
public final class DefaultConfig extends ConfigBase {
    @Override
    public final ConfigValue getPrimary() {
        return ConfigValue.STANDARD;
    }

    @Override
    public final ConfigValue getSecondary() {
        return ConfigValue.STANDARD;
    }
}
