package unnamed;

/** The companion object of Container; it has no members of its own. */
public final class ContainerCompanion {
}
