package unnamed;

/** The companion object of ConfigHolder; it has no members of its own. */
public final class ConfigHolderCompanion {
}
